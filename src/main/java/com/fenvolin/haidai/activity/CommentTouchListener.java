/*
 * Watches finger movement on the comment list and shows the back-to-top button when the user drags
 * downward after scrolling past the first rows. It shares lastTouchY and scrollState with the
 * screen, and CommentScrollListener keeps scrollState up to date.
 */
package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    final ProductCommentActivity activity;

    CommentTouchListener(ProductCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.logger.debug("getAction:" + event.getAction());
        switch(event.getAction()) {
            // ACTION_DOWN records the starting Y so the first move has something to compare
            // against.
            case 0:
                this.activity.lastTouchY = event.getRawY();
                break;
            case 1:
            default:
                break;
            // ACTION_MOVE: rawY greater than the last value means the finger moved down the
            // screen, e.g. 400 to 420.
            case 2:
                float rawY = event.getRawY();
                if(this.activity.scrollState > 6 && rawY > this.activity.lastTouchY) {
                    this.activity.showBackTop(this.activity.backTopButton);
                }

                this.activity.lastTouchY = rawY;
        }

        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        return false;
    }
}
