/*
 * Plain stand-in for the Metaps Exchanger ad SDK, which is not rebuilt: it shows no ad and sends nothing.
 */
package com.metaps;

import android.app.Activity;

public interface ExchangerListener
{
	void onStartWaiting(Activity act);

	void onShow(Activity act);

	void onDismiss(Activity act, int i);

	boolean onShowNotPossible(Activity act, int i);
}
