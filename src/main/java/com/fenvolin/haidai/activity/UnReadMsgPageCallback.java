/*
 * Hands a message-page reply to UnReadMsgActivity together with the page value given at
 * construction, through handleSuccess or handleError. A null response or a null status is ignored,
 * and the activity is not notified.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.news.ResDynamicNewsList;

class UnReadMsgPageCallback extends ActivityCallback<ResDynamicNewsList> {
    final UnReadMsgActivity activity;
    final int page;

    UnReadMsgPageCallback(UnReadMsgActivity unReadMsgActivity, Activity activity, int page) {
        super(activity);
        this.activity = unReadMsgActivity;
        this.page = page;
    }

    @Override
    protected void notifySuccess(ResDynamicNewsList response) {
        if (response != null) {
            activity.handleSuccess(page, response);
        }
    }

    @Override
    protected void notifyError(Status status) {
        if (status != null) {
            activity.handleError(page, status);
        }
    }
}
