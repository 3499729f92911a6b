package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the shop detail screen that never consumes an event, since it always returns
 * false and leaves handling to the view.
 */
class ShopDetailTouchListener implements View.OnTouchListener {
    final ShopDetailActivity activity;

    ShopDetailTouchListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
