/*
 * Plain stand-in for the Appnext ad SDK, which is not rebuilt: it shows no ad, so it never reports
 * one loaded, and it logs the call that would show one.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class Appnext
{
	public Appnext(Context context)
	{
	}

	public void setAppID(String id)
	{
	}

	public void setAdLoadInterface(OnAdLoadInterface adLoad)
	{
	}

	public void showBubble()
	{
		Log.i("Appnext", "showBubble");
	}

	public void setNoAdsInterface(NoAdsInterface noAds)
	{
	}

	public void setPopupClickedCallback(PopupClickedInterface clicked)
	{
	}

	public void setPopupOpenedInterface(PopupOpenedInterface opened)
	{
	}

	public void setPopupClosedCallback(PopupClosedInterface closed)
	{
	}
}
