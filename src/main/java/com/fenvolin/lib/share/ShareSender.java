package com.fenvolin.lib.share;

/**
 * Sends one share to one platform.
 */
public abstract class ShareSender {

	public abstract void share();
}
