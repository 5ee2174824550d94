/*
 * Plain stand-in for AdMob, which is not rebuilt: it shows no ad and sends nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}
