package com.fenvolin.haidai.activity;

import android.view.View;

class HideBannerListener implements View.OnClickListener {

    final LiveDetailActivity activity;

    HideBannerListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Changes only the visibility of the empty-tip layout. Nothing else on the screen is touched.
     */
    public void onClick(View view) {
        this.activity.emptyTipLayout.setVisibility(View.GONE);
    }
}
