/*
 * Plain stand-in for the AdMob banner view, which is not rebuilt: an empty view that loads no ad
 * and logs the request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	String adUnitId;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize size)
	{
	}

	public void setAdUnitId(String id)
	{
		adUnitId = id;
	}

	public void setAdListener(AdListener listener)
	{
	}

	/**
	 * Only logs; AdMob's loadAd fetches and shows a banner.
	 */
	public void loadAd(AdRequest request)
	{
		Log.i("AdView", "loadAd " + adUnitId);
	}
}
