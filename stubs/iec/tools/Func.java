/*
 * Stand-in for the maker's helper library iec.tools, which can't be had: a small working
 * replacement with only the members that MainActivity calls.
 */
package iec.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

public class Func
{
	public static void DeBugSword(String msg)
	{
		Log.d("iec", msg);
	}

	public static SharedPreferences getPrefer(Context context)
	{
		return context.getSharedPreferences("iec_prefer", Context.MODE_PRIVATE);
	}

	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void ConnectGooglePlay(Activity act, String url)
	{
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void ConnectOurFacebook(Activity act)
	{
		ConnectGooglePlay(act, "https://www.facebook.com/YOUR_FACEBOOK_PAGE");
	}

	public static void ConnectOurGooglePlus(Activity act)
	{
		ConnectGooglePlay(act, "https://plus.google.com/YOUR_GOOGLE_PLUS_PAGE");
	}

	// "later" counts rateTimes_3 up, which puts the next prompt on launch 3 * 2^rateTimes.
	public static void RateIt(final Activity act, Handler hr, final int title, final int message, final int rate, final int later, final String url)
	{
		hr.post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(act).setTitle(title).setMessage(message).setPositiveButton(rate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ConnectGooglePlay(act, url);
					}
				}).setNegativeButton(later, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences prefer = getPrefer(act);
						prefer.edit().putInt("rateTimes_3", prefer.getInt("rateTimes_3", 0) + 1).commit();
					}
				}).show();
			}
		});
	}
}
