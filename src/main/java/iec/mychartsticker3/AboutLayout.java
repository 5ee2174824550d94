/*
 * Builds a full-screen, mostly opaque black overlay with the app name and, on a second line, the
 * package's version name in large centred white text; constructing it adds it to the activity's
 * content at once, and a tap removes it from whatever parent holds it.
 */
package iec.mychartsticker3;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iec.mychatsticker2.wechat.R;

/**
 * The about panel: the app's name and version over the main screen; a tap closes it.
 */
public class AboutLayout extends TextView
{
	public AboutLayout(Activity act)
	{
		super(act);
		// Stays empty if the package lookup fails, so the panel then shows the name over a blank
		// line.
		String version = "";
		try
		{
			version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		setText(act.getString(R.string.app_name) + "\n" + version);
		setGravity(Gravity.CENTER);
		setTextSize(24);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xE0000000);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) getParent()).removeView(AboutLayout.this);
			}
		});
		act.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
