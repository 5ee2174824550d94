/*
 * Plain stand-in for Google Analytics for Android (v2), which is not rebuilt: it sends nothing and
 * logs each call that would send a hit.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker
{
	String trackingId;

	public Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void setSampleRate(double sampleRate)
	{
	}

	public void sendEvent(String category, String action, String label, Long value)
	{
		Log.i("Tracker", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
