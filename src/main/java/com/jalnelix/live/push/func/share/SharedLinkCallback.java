/*
 * Handles the reply to a shared-link request. When the reply bean reports success, it logs the
 * data and, by share type, queues either a share sheet or a share dialog task on the activity. On
 * error it shows a short failure toast and logs the status.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.widget.Toast;

import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.live.push.bean.result.SharedLinkBean;
import com.jalnelix.vap.android.Status;

final class SharedLinkCallback extends BaseApiCallback<SharedLinkBean> {
    /**
     * A value of 1 selects the share sheet and 2 the share dialog; with any other value a
     * successful reply does nothing.
     */
    final int shareType;
    final Activity activity;

    SharedLinkCallback(Activity activity, int shareType, Activity shareActivity) {
        super(activity);
        this.shareType = shareType;
        this.activity = shareActivity;
    }

    @Override
    protected void onSuccess(SharedLinkBean result) {
        handleSharedLink(result);
    }

    ///处理sharedLink结果
    protected void handleSharedLink(final SharedLinkBean bean) {
        if (bean.isSuccess()) {
            LiveLogger.log("SharedLinkData: " + bean.data.toString());
            switch (shareType) {
                case 1:
                    SharedLinkHelper.postShareSheet(activity, bean.data);
                    break;
                case 2:
                    SharedLinkHelper.postShareDialog(activity, bean.data);
                    break;
            }
        }
    }

    @Override
    protected void onError(Status error) {
        // The toast uses the application context from PushStreamClient rather than the activity.
        Toast.makeText(PushStreamClient.getApplication(), "分享失败~", Toast.LENGTH_SHORT).show();
        LiveLogger.log("getSharedLink error: " + error.toString());
    }

    @Override
    protected boolean handleErrorInternally(Status error) {
        return true;
    }
}
