/*
 * Jumps the activity's listView6 straight back to its first row, without a smooth scroll, when the
 * back-to-top button is clicked.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class LiveListScrollToTopListener implements View.OnClickListener {
    final LiveListActivity activity;

    LiveListScrollToTopListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView6.setSelection(0);
    }
}
