/*
 * Plain stand-in for Google Analytics for Android (v2), which is not rebuilt: it sends nothing and
 * logs each call that would send a hit.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class GAServiceManager
{
	static final GAServiceManager instance = new GAServiceManager();

	public static GAServiceManager getInstance()
	{
		return instance;
	}

	public void dispatch()
	{
		Log.i("GAServiceManager", "dispatch");
	}
}
