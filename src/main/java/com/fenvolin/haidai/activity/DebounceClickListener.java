/*
 * The first click sets the activity's clickCount to 1 and schedules ClickResetTask 500 ms later.
 * Any click while clickCount is non-zero refreshes the fragment's current tab instead.
 */
package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.view.View;

import com.fenvolin.haidai.fragment.QiugouSquareFragment;

/**
 * Refreshes the fragment when clicked a second time within 500 ms.
 */
class DebounceClickListener implements View.OnClickListener {
    final QiugouSquareActivity activity;
    final QiugouSquareFragment fragment;

    DebounceClickListener(QiugouSquareActivity activity, QiugouSquareFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.clickCount == 0) {
            this.activity.clickCount++;
            // The no-argument Handler uses the calling thread's looper, so the reset runs on the
            // thread that delivered the click.
            new Handler().postDelayed(new ClickResetTask(this), 500);
        } else {
            // With a null fragment, a click inside the window does nothing.
            if (this.fragment != null)
                this.fragment.refreshCurrentTab();
        }
    }
}
