package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Touch listener that never consumes events.
 */
class ShopDetailTouchListener implements View.OnTouchListener {
    final ShopDetailActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShopDetailTouchListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the view's own touch and click handling still run.
        return false;
    }
}
