package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Passes the tap, along with the tapped view, straight to the activity's share handler.
 */
class ShareClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareClick(v);

    }

}
