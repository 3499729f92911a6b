/*
 * Fires five minutes before the scheduled end (see EndLiveNotifier): logs, then hands popup
 * creation to a DialogTask posted on the activity's decor view.
 */
package com.jalnelix.live.push.func;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.jalnelix.live.push.func.share.LiveLogger;

class AdvanceNoticeTask implements Runnable {

    final EndLiveNotifier owner;
    final Activity activity;

    AdvanceNoticeTask(EndLiveNotifier owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveLogger.log("DEFAULT_ADVANCE_NOTICE_DURATION");
        // No popup is built for a null or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            Window window = activity.getWindow();
            View view = window.getDecorView();
            view.post(new DialogTask(this));
        }
    }
}
