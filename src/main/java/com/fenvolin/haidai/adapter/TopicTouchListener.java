/*
 * Watches touches on one drop-down row and, on a press-down of the row whose position equals the
 * adapter's selectedPosition, calls onReselect. Returning false leaves the touch unconsumed, so
 * the spinner still handles the selection as usual.
 */
package com.fenvolin.haidai.adapter;

import android.view.MotionEvent;
import android.view.View;

class TopicTouchListener implements View.OnTouchListener {
    final TopicSpinnerAdapter adapter;
    final int position;

    TopicTouchListener(TopicSpinnerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The adapter's listener must be set, or touching the selected row throws.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && position == adapter.selectedPosition) {
            adapter.listener.onReselect();
        }
        return false;
    }
}
