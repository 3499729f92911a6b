package com.fenvolin.lib.push;

import android.content.Context;

import com.fenvolin.lib.push.PushConstants.PushType;

/**
 * Where the channels' receivers report what their push service delivered.
 */
public class PushRegistry {

	public static void onTokenReceived(Context context, PushType type, String token) {
		PushManager.getInstance(context).saveToken(type, token);
	}

	public static void onMessageReceived(Context context, PushType type, String message, boolean perform) {
		PushManager.getInstance(context).dispatchMessage(type, message, perform);
	}

	/**
	 * The tag is set again at the next registration (PushManager.bindUser / updateUser).
	 */
	public static void onSetTagFailed(Context context, PushType type, String tag) {
		PushManager.getInstance(context).retryLater(type, tag, true);
	}

	public static void onDeleteTagFailed(Context context, PushType type, String tag) {
		PushManager.getInstance(context).retryLater(type, tag, false);
	}
}
