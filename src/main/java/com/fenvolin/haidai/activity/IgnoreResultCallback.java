package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

/**
 * For the like that a login made on the user's behalf: its answer changes nothing on screen.
 */
class IgnoreResultCallback extends ActivityCallback<GlobalBuyRequest> {
    final MainAccountLoginActivity activity;

    IgnoreResultCallback(MainAccountLoginActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void notifySuccess(GlobalBuyRequest data) {
    }

    @Override
    public void notifyError(Status status) {
    }
}
