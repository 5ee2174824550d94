/*
 * Shows a horizontally scrolling row of image tabs, with no scrollbar, whose count, drawables,
 * size, scale type, background and tap handling all come from an IconAdapter. setIconAdapter
 * clears and rebuilds the row, one ImageView per index in its unselected drawable, each passing
 * taps to onClickImage with its index. setClickAt later repaints every tab so that only the given
 * index shows its selected drawable; it reads the stored adapter, so setIconAdapter must run
 * first.
 */
package iec.mychartsticker3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The category tab strip: one row of icons in a horizontal scroll view.
 */
public class IECBannerGroup extends FrameLayout
{
	public HorizontalScrollView hsv;
	LinearLayout row;
	IconAdapter adapter;

	public interface IconAdapter
	{
		int iconWidth();

		int iconHeight();

		int iconUnSelectAt(int index);

		int iconSelectAt(int index);

		int getCount();

		int background();

		ImageView.ScaleType scaleType();

		void onClickImage(int index, View v);
	}

	public IECBannerGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		hsv = new HorizontalScrollView(context);
		hsv.setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		hsv.addView(row);
		addView(hsv);
	}

	public void setIconAdapter(final IconAdapter adapter)
	{
		this.adapter = adapter;
		row.removeAllViews();
		hsv.setBackgroundResource(adapter.background());
		for (int i = 0; i < adapter.getCount(); i++)
		{
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(adapter.iconUnSelectAt(i));
			// A null scale type keeps ImageView's default, FIT_CENTER.
			if (adapter.scaleType() != null)
				icon.setScaleType(adapter.scaleType());
			final int index = i;
			icon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					adapter.onClickImage(index, v);
				}
			});
			row.addView(icon, new LinearLayout.LayoutParams(adapter.iconWidth(), adapter.iconHeight()));
		}
	}

	public void setClickAt(int index)
	{
		// An index outside the row, such as -1, leaves every tab unselected.
		for (int i = 0; i < row.getChildCount(); i++)
			((ImageView) row.getChildAt(i)).setImageResource(i == index ? adapter.iconSelectAt(i) : adapter.iconUnSelectAt(i));
	}
}
