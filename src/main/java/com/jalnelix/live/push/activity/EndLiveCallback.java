/*
 * Handles the reply to PushStreamActivity.endLive. Success and error both close the push page, but
 * only success broadcasts the exit and logs the reply.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;

import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.live.push.bean.result.EndLiveBean;
import com.jalnelix.live.push.func.monitor.ExitLiveMonitor;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.vap.android.Status;

class EndLiveCallback extends BaseApiCallback<EndLiveBean> {

    final PushStreamActivity outerActivity;

    EndLiveCallback(PushStreamActivity activity, Activity uiActivity) {
        super(uiActivity);
        outerActivity = activity;
    }

    @Override
    protected void onSuccess(EndLiveBean result) {
        handleEndLive(result);
    }

    @Override
    protected void onError(Status errorStatus) {
        outerActivity.finish();
    }

    /**
     * The exit broadcast goes out from the activity context before finish. The page closes
     * whatever bean.data holds, because that value is only logged.
     */
    protected void handleEndLive(EndLiveBean bean) {
        ExitLiveMonitor.sendExitBroadcast(outerActivity);
        outerActivity.finish();
        LiveLogger.log("PushStream-> endLiveIsSuccess: " + bean.data);
    }

}
