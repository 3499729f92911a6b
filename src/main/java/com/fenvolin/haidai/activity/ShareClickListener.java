/*
 * Forwards the click to the detail page's share action, passing the clicked view.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareClick(v);

    }

}
