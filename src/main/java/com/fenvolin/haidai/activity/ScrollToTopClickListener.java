/*
 * Scrolls the detail page to the top on a double tap. It shares activity.flags as a tap counter
 * with ResetTapRunnable.
 */
package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ScrollToTopClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The first tap sets flags to 1 and schedules a reset after 500 ms. A second tap before
        // then scrolls to the top. Tapping at 0 ms and 300 ms scrolls, while tapping at 0 ms and
        // 600 ms only starts a new window.
        if(0 == activity.flags) {
            activity.flags++;
            Handler handler = new Handler();
            handler.postDelayed(new ResetTapRunnable(this), 500);
            return;
        } else {
            // flags is not cleared here; the pending reset clears it when the 500 ms window ends.
            activity.onDoubleClickToTop(view);
        }
    }

}
