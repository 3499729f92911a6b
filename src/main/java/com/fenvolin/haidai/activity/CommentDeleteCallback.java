/*
 * Receives the result of a comment-delete request and hands it to the activity reached through the
 * confirm listener's owner, tagging both the success result and the error status with the same
 * code, 108.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class CommentDeleteCallback extends ActivityCallback<GlobalBuyRequest> {
	CommentDeleteCallback(CommentDeleteConfirmListener confirmListener, Activity activity) {
		super(activity);
		this.confirmListener = confirmListener;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		confirmListener.owner.activity.handleResult(108, result);
	}

	@Override
	protected void notifyError(Status status) {
		confirmListener.owner.activity.onError(108, status);
	}

	final CommentDeleteConfirmListener confirmListener;
}
