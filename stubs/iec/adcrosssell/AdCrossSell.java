/*
 * Plain stand-in for the maker's cross-sell ad service, which is not rebuilt: it shows no ad and
 * only logs each call that would show one.
 */
package iec.adcrosssell;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AdCrossSell
{
	public static void initIECAdPlatform(Context context)
	{
		Log.i("AdCrossSell", "initIECAdPlatform");
	}

	public static void initPhoneDatas(Context context)
	{
		Log.i("AdCrossSell", "initPhoneDatas");
	}

	public static void showIECMoreApps(Activity act)
	{
		Log.i("AdCrossSell", "showIECMoreApps");
	}

	public AdCrossSell(Context context)
	{
	}

	public void showNotification()
	{
		Log.i("AdCrossSell", "showNotification");
	}

	public void showFullScreen(boolean b)
	{
		Log.i("AdCrossSell", "showFullScreen " + b);
	}
}
