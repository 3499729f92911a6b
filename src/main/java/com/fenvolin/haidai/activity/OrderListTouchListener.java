/*
 * Shows the back-to-top view when the user drags the order list down while past row 6. After the
 * finger lifts, a hide is scheduled one second later if the view is shown. Any further movement
 * cancels that pending hide.
 */
package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

class OrderListTouchListener implements View.OnTouchListener {

    final ProductOrderRecordActivity activity;

    OrderListTouchListener(ProductOrderRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.logger.debug("getAction:" + motionEvent.getAction());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.lastTouchY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels a hide scheduled by an earlier release, so the view stays while the
                // finger keeps moving.
                activity.handler.removeCallbacks(activity.refreshRunnable);
                float move = motionEvent.getRawY();
                // lastTouchY holds the previous raw Y, so a larger Y means the finger moved down. A
                // position of exactly 6 shows nothing.
                if ( (activity.scrollPosition > 6) && (move > activity.lastTouchY) ) {
                    activity.showView(activity.backTopView);
                }
                activity.lastTouchY = move;
                break;
            case MotionEvent.ACTION_UP:
                if (activity.backTopShown) {
                    // OrderRefreshRunnable hides the view after 1000 ms unless the next move
                    // cancels it first.
                    activity.handler.postDelayed(activity.refreshRunnable, 1000);
                }
                break;
        }
        // Returning false leaves the touch to the list, so scrolling still works.
        return false;
    }
}
