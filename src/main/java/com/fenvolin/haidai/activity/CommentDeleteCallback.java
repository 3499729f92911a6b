package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

/**
 * Routes the comment-delete result to the activity under tag 108. Success and error use the same
 * tag.
 */
class CommentDeleteCallback extends ActivityCallback<GlobalBuyRequest> {
	CommentDeleteCallback(CommentDeleteConfirmListener ok, Activity activity) {
		super(activity);
		this.ok = ok;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		// Reached through the Ok listener's back-reference to its TopicCommentActionListener.
		ok.owner.activity.handleResult(108, result);
	}

	@Override
	protected void notifyError(Status status) {
		ok.owner.activity.onError(108, status);
	}

	final CommentDeleteConfirmListener ok;
}
