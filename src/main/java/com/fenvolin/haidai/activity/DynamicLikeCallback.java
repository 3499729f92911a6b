/*
 * Forwards the outcome of a like request sent by TopicCommentActionListener.onLike to that
 * listener's activity. Success and failure both carry code 105, while the unlike counterpart uses
 * 106, which keeps the two requests apart in the activity's handlers.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DynamicLikeCallback extends ActivityCallback<GlobalBuyRequest> {
	DynamicLikeCallback(TopicCommentActionListener commentActionListener, Activity activity) {
		super(activity);
		this.commentActionListener = commentActionListener;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		commentActionListener.activity.handleResult(105, result);
	}

	@Override
	protected void notifyError(Status status) {
		commentActionListener.activity.onError(105, status);
	}

	final TopicCommentActionListener commentActionListener;
}
