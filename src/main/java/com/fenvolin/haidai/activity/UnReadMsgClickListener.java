/*
 * Load-more click: it sets loadingMore, asks the activity to load messages with value 102, and
 * hides the footer button so it cannot be pressed again.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class UnReadMsgClickListener implements View.OnClickListener {
    final UnReadMsgActivity activity;

    UnReadMsgClickListener(UnReadMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingMore = true;
        UnReadMsgActivity.loadAllMsgs(activity, 102);
        activity.footerButton.setVisibility(View.GONE);
    }
}
