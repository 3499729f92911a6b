/*
 * Receives push client events. Registration results go with their message to
 * AppUtils.handlePushMessage, and onMessage ignores direct messages.
 */
package com.fenvolin.haidai.push;

import android.content.Context;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.lib.push.PushConstants.PushType;
import com.fenvolin.lib.push.PushListener;

public final class PushCallback implements PushListener {

  final Context context;

  public PushCallback(Context context) {
    this.context = context;
  }

  @Override
  public void onMessage(PushType type, String message) {

  }

  @Override
  public void onRegisterResult(PushType type, String message, boolean registResult) {
    // registResult is passed on unchanged, so failed registrations reach the handler too.
    AppUtils.handlePushMessage(context, message, registResult);
  }

}
