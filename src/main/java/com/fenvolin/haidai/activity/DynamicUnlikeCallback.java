/*
 * Forwards the outcome of an unlike request sent by TopicCommentActionListener.onUnlike to that
 * listener's activity. Both the success and error paths use code 106, which is distinct from the
 * 105 used by DynamicLikeCallback.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DynamicUnlikeCallback extends ActivityCallback<GlobalBuyRequest> {
	DynamicUnlikeCallback(TopicCommentActionListener commentActionListener, Activity activity) {
		super(activity);
		this.commentActionListener = commentActionListener;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		commentActionListener.activity.handleResult(106, result);
	}

	@Override
	protected void notifyError(Status status) {
		commentActionListener.activity.onError(106, status);
	}

	final TopicCommentActionListener commentActionListener;
}
