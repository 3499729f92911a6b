/*
 * Adapts the permission-check network callback to a PermissionResultListener: a response forwards
 * its data flag, and any status report forwards false. With a null listener both paths do nothing.
 */
package com.jalnelix.live.push;

import com.jalnelix.live.push.bean.result.PermissionBean;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

class PermissionCallback extends VapCallback<PermissionBean> {

    final PushStreamClient client;

    final PermissionResultListener listener;

    PermissionCallback(PushStreamClient client, PermissionResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onData(PermissionBean result) {
        // A null result is dropped without notifying the listener.
        handleResult(result);
    }

    public void handleResult(PermissionBean result) {
        if (result != null && listener != null) {
            listener.onResult(result.data);
        }
    }

    @Override
    public void onStatus(Status status) {
        // Every status is reported as no permission, without looking at its content.
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
