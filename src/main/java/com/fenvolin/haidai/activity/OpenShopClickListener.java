/*
 * Forwards every tap to MyDynamicActivity.onOpenShop and runs no checks of its own.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class OpenShopClickListener implements View.OnClickListener {
  final MyDynamicActivity activity;

  OpenShopClickListener(MyDynamicActivity myDynamicActivity) {
    activity = myDynamicActivity;
  }

  @Override
  public void onClick(View v) {
    activity.onOpenShop();
  }

}
