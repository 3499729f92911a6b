package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class HideBannerListener implements View.OnClickListener {

    final LiveDetailActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    HideBannerListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Changes only the visibility of the empty-tip layout. Nothing else on the screen is touched.
     */
    public void onClick(View view) {
        this.activity.emptyTipLayout.setVisibility(8);
    }
}
