/*
 * Plain stand-in for AdMob, which is not rebuilt: it shows no ad and sends nothing.
 */
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
