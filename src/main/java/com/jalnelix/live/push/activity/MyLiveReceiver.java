/*
 * Refreshes the live list when a monitored intent arrives. The refresh is skipped once the
 * activity is finishing, so no reload starts for a screen that is closing.
 */
package com.jalnelix.live.push.activity;

import android.content.Context;
import android.content.Intent;

import com.jalnelix.live.push.func.monitor.ReceiverCallback;

class MyLiveReceiver implements ReceiverCallback {
    final MyLiveListActivity activity;

    MyLiveReceiver(MyLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntent(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            activity.refreshData();
        }
    }
}
