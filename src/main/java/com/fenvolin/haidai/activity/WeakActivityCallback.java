/*
 * Forwards task results and network errors to a BaseActivity held only through a WeakReference, so
 * a pending response does not keep the activity reachable. Nothing is delivered once the activity
 * has been collected or is finishing.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.net.error.NetError;

import java.lang.ref.WeakReference;

class WeakActivityCallback
        extends ResponseHandler {

    private WeakReference<BaseActivity> activityRef;

    public WeakActivityCallback(BaseActivity activity) {
        activityRef = new WeakReference<BaseActivity>(activity);
    }

    @Override
    protected void onResult(int aTaskId, Object aResponse) {
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            activityRef.get().onSuccess(aTaskId, aResponse);
        }
    }

    @Override
    protected void onNetResponse(int aTaskId, NetError aError) {
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            activityRef.get().onFailure(aTaskId, aError);
        }
    }
}
