/*
 * Plain stand-in for the Appnext ad SDK, which is not rebuilt: it shows no ad and sends nothing.
 */
package com.appnext.appnextsdk;

public interface PopupClosedInterface
{
	void popupClosed();
}
