/*
 * Backs a ListView of sticker rows: row p's slot k (the k-th view id in to) shows the asset at
 * paths[3*p+k], decoded from the app's assets on every getView. The constructor chooses paths by
 * page: MainActivity's sqlPath for 0, newPath for 1, and otherwise act.path[page] joined with each
 * listed file name. A tapped slot calls send, which copies and shares the asset and records it in
 * MainActivity.mcs_sql_data.
 */
package iec.mychartsticker3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A page of stickers, three to a row. A tap sends the sticker to MainActivity.SHARE_APP_NAME.
 */
public class WeeklyListViewAdapter extends SimpleAdapter
{
	MainActivity act;
	String[] from;
	int[] to;
	String[] paths;

	public WeeklyListViewAdapter(MainActivity act, int page, String[] listPath, List<Map<String, Object>> data, int resource, String[] from, int[] to)
	{
		super(act, data, resource, from, to);
		this.act = act;
		this.from = from;
		this.to = to;
		if (page == 0)
			paths = act.sqlPath;
		else if (page == 1)
			paths = act.newPath;
		else
		{
			paths = new String[listPath.length];
			for (int i = 0; i < paths.length; i++)
				paths[i] = act.path[page] + "/" + listPath[i];
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = super.getView(position, convertView, parent);
		Map<?, ?> map = (Map<?, ?>) getItem(position);
		for (int k = 0; k < from.length; k++)
		{
			ImageView img = (ImageView) row.findViewById(to[k]);
			// A missing key marks the short last row, as on the cute page's 22nd row, where
			// sticker index 65 hides while 64 shows; INVISIBLE keeps the slot's space.
			if (!map.containsKey(from[k]))
			{
				img.setVisibility(View.INVISIBLE);
				continue;
			}
			final String asset = paths[3 * position + k];
			img.setVisibility(View.VISIBLE);
			try
			{
				InputStream in = act.getAssets().open(asset);
				img.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					send(asset);
				}
			});
		}
		return row;
	}

	@Override
	public void setViewImage(ImageView v, String value)
	{
		// The rows hold no values; getView sets each image from its asset.
	}

	void send(String asset)
	{
		try
		{
			// Keeps only the file name and turns .iec into .png, so
			// drawable/daily/daily_stickers_010.iec is written as daily_stickers_010.png,
			// overwriting any earlier copy.
			File file = new File(act.getCacheDir(), asset.substring(asset.lastIndexOf('/') + 1).replace(".iec", ".png"));
			InputStream in = act.getAssets().open(asset);
			FileOutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			out.close();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			intent.setPackage(MainActivity.SHARE_APP_NAME);
			act.startActivity(intent);
		} catch (IOException e)
		{
			e.printStackTrace();
			return;
		} catch (ActivityNotFoundException e)
		{
			Toast.makeText(act, MainActivity.SHARE_APP_NAME + " is not installed", Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only after startActivity returns, so a failed copy or an absent chat app records
		// nothing.
		MainActivity.mcs_sql_data.insertId("lastused", asset);
	}
}
