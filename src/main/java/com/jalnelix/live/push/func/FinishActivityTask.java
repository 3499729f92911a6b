/*
 * Last of the three EndLiveNotifier tasks: logs, then finishes the activity at the end time unless
 * it is null or already finishing.
 */
package com.jalnelix.live.push.func;

import android.app.Activity;

import com.jalnelix.live.push.func.share.LiveLogger;

class FinishActivityTask implements Runnable {

    final EndLiveNotifier owner;
    final Activity activity;

    FinishActivityTask(EndLiveNotifier owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveLogger.log("Finish...");
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
