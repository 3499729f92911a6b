package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Forwards clicks to the owning activity's onOpenShop; it keeps no state of its own.
 */
class OpenShopClickListener implements View.OnClickListener {
  final MyDynamicActivity activity;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  OpenShopClickListener(MyDynamicActivity myDynamicActivity) {
    activity = myDynamicActivity;
  }

  @Override
  public void onClick(View v) {
    activity.onOpenShop();
  }

}
