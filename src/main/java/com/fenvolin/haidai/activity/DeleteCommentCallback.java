/*
 * Handles the network result of a comment delete started by CommentDeleteClickCallback. It reaches
 * the detail screen through parent.activity and passes success to handleResult and failure to
 * handleError, both under code 107 so the screen can tell this request apart.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

/**
 * Delivers the result of deleting a comment on the dynamic detail screen under id 107.
 */
class DeleteCommentCallback extends ActivityCallback<GlobalBuyRequest> {

	final CommentDeleteClickCallback parent;

	DeleteCommentCallback(CommentDeleteClickCallback parent, Activity activity) {
		super(activity);
		this.parent = parent;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		parent.activity.handleResult(107, result);
	}

	@Override
	protected void notifyError(Status status) {
		parent.activity.handleError(107, status);
	}
}
