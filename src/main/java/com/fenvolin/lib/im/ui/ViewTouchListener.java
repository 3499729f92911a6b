/*
 * Touch handler that hides the keyboard at once and schedules DelayedPanelResetRunnable 300 ms
 * later; returning false leaves the touch unconsumed, so the view still handles it.
 */
package com.fenvolin.lib.im.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener {
    final ChatFragment fragment;

    ViewTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        // onTouch runs for every event, moves included, so a single gesture can queue several
        // resets.
        Handler handler = new Handler();
        Runnable runnable = new DelayedPanelResetRunnable(this);
        handler.postDelayed(runnable, 300);
        return false;
    }
}
