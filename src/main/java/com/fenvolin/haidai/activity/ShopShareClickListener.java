/*
 * Forwards a click on the share control to the activity's onShareClick.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ShopShareClickListener implements View.OnClickListener {
    final ShopDetailActivity activity;

    ShopShareClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClick();
    }
}
