/*
 * Sends the goods chooser's back button through the activity's normal back handling in
 * onBackPressed.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

class ChooseGoodsBackClickListener implements View.OnClickListener {
  final ChooseGoodsActivity activity;

  ChooseGoodsBackClickListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onBackPressed();
  }
}
