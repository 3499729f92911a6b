/*
 * Registers with PushClient, routing its callbacks to a PushCallback bound to the given context.
 */
package com.fenvolin.haidai.push;

import android.content.Context;

import com.jalnelix.android.lib.push.PushClient;

public class PushRegistrar {

  public static void registerPush(Context context) {
    PushClient.register(context, new PushCallback(context));
  }
}
