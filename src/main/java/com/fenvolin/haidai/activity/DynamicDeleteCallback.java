/*
 * Forwards the outcome of a dynamic-delete request to the TopicCommentActionListener's activity.
 * The Boolean success result and the error status both carry code 102, so the activity's two
 * handlers receive matching codes.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;

class DynamicDeleteCallback extends ActivityCallback<Boolean> {
	DynamicDeleteCallback(TopicCommentActionListener commentActionListener, Activity activity) {
		super(activity);
		this.commentActionListener = commentActionListener;
	}

	@Override
	protected void notifySuccess(Boolean result) {
		commentActionListener.activity.handleResult(102, result);
	}

	@Override
	protected void notifyError(Status status) {
		commentActionListener.activity.onError(102, status);
	}

	final TopicCommentActionListener commentActionListener;
}
