package com.fenvolin.haidai.push;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.push.PushClient;

public class PushRegistrar {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public static void registerPush(Context context) {
    PushClient.register(context, new PushCallback(context));
  }
}
