package com.jalnelix.live.push.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * The back button goes through onBackPressed. This listener sets no result, unlike the confirm
 * button.
 */
class ChooseGoodsBackClickListener implements View.OnClickListener {
  final ChooseGoodsActivity activity;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  ChooseGoodsBackClickListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onBackPressed();
  }
}
