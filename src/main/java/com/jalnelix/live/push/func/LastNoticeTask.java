/*
 * Runs one minute before the end: shows a short toast through the application context if the
 * activity is still live, then dismisses the five-minute popup held in the notifier's dialog
 * field, even when the activity is finishing.
 */
package com.jalnelix.live.push.func;

import android.app.Activity;
import android.widget.Toast;

import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.func.share.LiveLogger;

class LastNoticeTask implements Runnable {

    final EndLiveNotifier owner;
    final Activity activity;

    LastNoticeTask(EndLiveNotifier owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveLogger.log("DEFAULT_ADVANCE_LAST_NOTICE_DURATION");
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(PushStreamClient.getApplication(), "离直播结束仅剩1分钟~", Toast.LENGTH_SHORT).show();
        }
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
