/*
 * Routes the delete-news reply to UnReadMsgActivity through the dialog listener's reference chain,
 * calling handleSuccess or handleError with code 104; the same activity methods also take
 * page-load replies, which pass their own page value instead.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class NewsDeleteCallback extends ActivityCallback<GlobalBuyRequest> {
    final NewsDeleteDialogListener parent;

    NewsDeleteCallback(NewsDeleteDialogListener dialogListener, Activity activity) {
        super(activity);
        this.parent = dialogListener;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest response) {
        parent.parentListener.activity.handleSuccess(104, response);
    }

    @Override
    protected void notifyError(Status status) {
        parent.parentListener.activity.handleError(104, status);
    }
}
