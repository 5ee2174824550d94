/*
 * Plain stand-in for Google Analytics for Android (v2), which is not rebuilt: it sends nothing and
 * logs each call that would send a hit.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker
{
	static final EasyTracker instance = new EasyTracker();
	static final Tracker tracker = new Tracker("easy");

	public static EasyTracker getInstance()
	{
		return instance;
	}

	public static Tracker getTracker()
	{
		return tracker;
	}

	public void activityStart(Activity act)
	{
		Log.i("EasyTracker", "activityStart " + act.getLocalClassName());
	}

	public void activityStop(Activity act)
	{
		Log.i("EasyTracker", "activityStop " + act.getLocalClassName());
	}
}
