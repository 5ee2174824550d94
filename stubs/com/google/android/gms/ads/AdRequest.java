/*
 * Plain stand-in for AdMob, which is not rebuilt: it shows no ad and sends nothing.
 */
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
