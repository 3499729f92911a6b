/*
 * Keeps the chooser's confirm button and count badge in step with the adapter's checked count. It
 * also stores the count, which ConfirmSelectionClickListener later returns.
 */
package com.jalnelix.live.push.activity;

import android.graphics.Color;
import android.view.View;

import com.jalnelix.live.push.adapter.CheckedCountListener;

class GoodsCountListener implements CheckedCountListener {
  final ChooseGoodsActivity activity;

  GoodsCountListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedCountChanged(int count) {
    activity.selectedCount = count;
    // A count of zero or less disables confirm, shows its text in a translucent form of the same
    // grey, and hides and clears the badge. For example, 3 enables confirm and shows "3".
    if (count > 0) {
      activity.confirmButton.setTextColor(Color.parseColor("#222222"));
      activity.confirmButton.setEnabled(true);
      activity.countBadge.setVisibility(View.VISIBLE);
      activity.countBadge.setText(String.valueOf(count));
    } else {
      activity.confirmButton.setTextColor(Color.parseColor("#66222222"));
      activity.confirmButton.setEnabled(false);
      activity.countBadge.setVisibility(View.GONE);
      activity.countBadge.setText("");
    }
  }
}
