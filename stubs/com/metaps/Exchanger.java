/*
 * Plain stand-in for the Metaps Exchanger ad SDK, which is not rebuilt: it shows no ad and logs the
 * calls that would show one.
 */
package com.metaps;

import android.app.Activity;
import android.util.Log;

public class Exchanger
{
	public static void showFullScreen(Activity act, ExchangerListener listener, boolean b)
	{
		Log.i("Exchanger", "showFullScreen");
	}

	public static void showFinishScreen(Activity act, ExchangerListener listener, boolean b)
	{
		Log.i("Exchanger", "showFinishScreen");
	}
}
