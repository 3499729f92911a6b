package com.fenvolin.haidai.activity;

import android.view.View;

/**
 * The publish button in the dynamic publish screen's action bar.
 */
class DynamicPublishButtonListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    DynamicPublishButtonListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publishDynamic();
    }
}
