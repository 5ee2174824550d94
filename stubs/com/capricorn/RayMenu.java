/*
 * Replacement for the open-source RayMenu widget, which no registry here serves: a toggle that
 * shows or hides the items in a row; a tap on an item closes the menu and calls its listener.
 */
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Items appear at once in a plain row, without the open-source RayMenu's animated fan-out.
 */
public class RayMenu extends LinearLayout
{
	LinearLayout items;

	public RayMenu(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		Button toggle = new Button(context);
		toggle.setText("Menu");
		toggle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				items.setVisibility(items.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
		items = new LinearLayout(context);
		items.setVisibility(GONE);
		addView(toggle);
		addView(items);
	}

	public void addItem(View item, final OnClickListener listener)
	{
		item.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				items.setVisibility(GONE);
				listener.onClick(v);
			}
		});
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		items.addView(item, new LayoutParams(size, size));
	}
}
