/*
 * Detects a repeated tap. The first click raises the activity's flags and posts a
 * ResetLoadingRunnable 500 ms later; a click that arrives while flags is non-zero calls
 * onDoubleClickToTop with the view.
 */
package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.view.View;

class DoubleClickToTopListener implements View.OnClickListener {
    final BaseActivity activity;

    DoubleClickToTopListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (activity.flags == 0) {
            ++activity.flags;
            new Handler().postDelayed(new ResetLoadingRunnable(this), 500);
        } else // double click
        {
            activity.onDoubleClickToTop(view);
        }
    }
}
