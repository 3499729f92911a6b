/*
 * Routes the result of the verification-code request to the password screen. Success starts its
 * countdown and any error calls onCodeSendFailed; the response data is not read.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.user.ResUserGetCode;

class GetCodeCallback extends ActivityCallback<ResUserGetCode> {
    final SetPasswordActivity activity;

    GetCodeCallback(SetPasswordActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ResUserGetCode data) {
        activity.startCountdown();
    }

    @Override
    protected void notifyError(Status status) {
        activity.onCodeSendFailed();
    }
}
