package com.jalnelix.live.push;

import com.jalnelix.live.push.bean.result.PermissionBean;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

/**
 * Bridges the API callback to a PermissionResultListener. A null listener is tolerated on both
 * paths.
 */
class PermissionCallback extends VapCallback {

    final PushStreamClient client;

    final PermissionResultListener listener;

    PermissionCallback(PushStreamClient client, PermissionResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to PermissionBean. A null result is dropped without notifying the
        // listener.
        handleResult((PermissionBean) result);
    }

    public void handleResult(PermissionBean result) {
        if (result != null && listener != null) {
            listener.onResult(result.data);
        }
    }

    @Override
    public void onError(Status status) {
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
