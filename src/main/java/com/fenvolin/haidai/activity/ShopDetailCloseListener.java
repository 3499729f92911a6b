/*
 * Closes the shop detail screen when the view it is attached to is clicked.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ShopDetailCloseListener implements View.OnClickListener {
    final ShopDetailActivity activity;

    ShopDetailCloseListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
