/*
 * Returns the goods selection to the caller when confirmed. It reads the checked ids from the
 * adapter, logs them, packs them with the selected count into a RESULT_OK intent and finishes the
 * chooser.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnelix.live.push.func.share.LiveLogger;

import java.util.ArrayList;

class ConfirmSelectionClickListener implements View.OnClickListener {
  final ChooseGoodsActivity activity;

  ConfirmSelectionClickListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    ArrayList<String> selected = activity.goodsAdapter.getCheckedIds();
    LiveLogger.log("ids: " + selected.toString());
    Intent intent = new Intent();
    intent.putStringArrayListExtra("selected_goods_ids", selected);
    // The count is the value GoodsCountListener last stored, not the size of the id list.
    intent.putExtra("selected_goods_num", activity.selectedCount);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
