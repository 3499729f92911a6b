/*
 * Opens the goods chooser activity and passes it the currently selected goods ids under the
 * "selected_goods_ids" extra.
 */
package com.jalnelix.live.push.activity;

import android.content.Intent;
import android.view.View;

class ChooseGoodsClickListener implements View.OnClickListener {
    final CreateLiveActivity activity;

    ChooseGoodsClickListener(CreateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseGoodsActivity.class);
        intent.putStringArrayListExtra("selected_goods_ids", activity.selectedGoodsIds);
        // The chooser's result comes back to this activity's onActivityResult with request code
        // 204, so that code must match the one checked there.
        activity.startActivityForResult(intent, 204);
    }
}
