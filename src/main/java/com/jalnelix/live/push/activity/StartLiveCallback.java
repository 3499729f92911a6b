/*
 * Handles the reply to PushStreamActivity.startLive. On success it marks the live started and, if
 * the page is still alive, starts streaming on a background executor and schedules end-time
 * notices. Errors are handled internally with a failure toast, and the page closes.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.jalnelix.live.base.thread.ExecutorHolder;
import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.live.push.bean.result.StartLiveBean;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.vap.android.Status;

class StartLiveCallback extends BaseApiCallback<StartLiveBean> {

    final PushStreamActivity outerActivity;

    StartLiveCallback(PushStreamActivity outerActivity, Activity activity) {
        super(activity);
        this.outerActivity = outerActivity;
    }

    @Override
    protected void onSuccess(StartLiveBean result) {
        handleStartLive(result);
    }

    @Override
    protected void onError(Status errorStatus) {
    }

    /**
     * Returns true so BaseApiCallback treats the error as handled, after the toast is shown and
     * the page is finished.
     */
    @Override
    protected boolean handleErrorInternally(Status errorStatus) {
        Toast.makeText(outerActivity, "开启直播失败,请检查网络设置!", Toast.LENGTH_SHORT).show();
        outerActivity.finish();
        return true;
    }

    protected void handleStartLive(StartLiveBean bean) {
        // bean.data must be non-null, because its toString runs before isSuccess is read.
        LiveLogger.log("PushStream-> startLiveIsSuccess: " + bean.data.toString());
        if (bean.data.isSuccess) {
            // The flag is set before the lifecycle check, so a page already finishing still counts
            // as started.
            outerActivity.liveStarted = true;
            if (!outerActivity.isFinishing()
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !outerActivity.isDestroyed())) {
                // startStreaming runs on the executor's thread through StartStreamingTask, not on
                // the main thread.
                ExecutorHolder.getExecutor().execute(new StartStreamingTask(this));
                outerActivity.exitCountdown.scheduleEndNotices(outerActivity, bean.data.endTime);
            }
        }
    }
}
