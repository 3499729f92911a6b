package com.fenvolin.lib.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sends an intent to the receivers registered inside this app (local broadcast).
 */
public class RequestSender {

    private RequestSender() {
    }

    public static boolean send(Context context, Intent intent) {
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
