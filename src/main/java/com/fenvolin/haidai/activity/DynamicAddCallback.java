/*
 * Handles the network result of the publish request. On success, onPublishResult receives the
 * ResDynamicAdd; on failure, onStatusError receives the Status. Both are tagged 200.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicAdd;

/**
 * Delivers the result of publishing a dynamic to the publish screen under request code 200.
 */
class DynamicAddCallback extends ActivityCallback<ResDynamicAdd> {

    final DynamicPublishActivity activity;

    DynamicAddCallback(DynamicPublishActivity activity, Activity host) {
        // host goes to the base ActivityCallback; activity is the typed screen that receives the
        // results.
        super(host);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ResDynamicAdd result) {
        activity.onPublishResult(200, result);
    }

    @Override
    protected void notifyError(Status status) {
        activity.onStatusError(200, status);
    }
}
