/*
 * Plain stand-in for the DirectTap ad SDK, which is not rebuilt: it shows no ad and logs the call
 * that would show one.
 */
package com.directtap;

import android.app.Activity;
import android.util.Log;

public class DirectTap
{
	public static class FullScreen
	{
		public FullScreen(Activity act)
		{
		}

		public void show()
		{
			Log.i("DirectTap", "FullScreen.show");
		}
	}
}
