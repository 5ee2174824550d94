/*
 * Plain stand-in for Google Analytics for Android (v2), which is not rebuilt: it sends nothing and
 * logs each call that would send a hit.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics
{
	static final GoogleAnalytics instance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context)
	{
		return instance;
	}

	public Tracker getTracker(String trackingId)
	{
		return new Tracker(trackingId);
	}

	public void setDefaultTracker(Tracker tracker)
	{
	}

	public void setDebug(boolean debug)
	{
	}
}
