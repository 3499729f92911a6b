package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;

/**
 * Forwards the add-comment result to the detail screen under id 108. A null bean or status is
 * dropped without notifying the screen.
 */
class CommentSubmitCallback extends ActivityCallback<DynamicCommentBean> {

	final CommentSubmitListener listener;

	CommentSubmitCallback(CommentSubmitListener commentsubmitlistener,
			Activity activity) {
		super(activity);
		listener = commentsubmitlistener;
	}

	@Override
	protected void notifySuccess(DynamicCommentBean dynamiccommentbean) {
		if (dynamiccommentbean != null) {
			listener.detailActivity.handleResult(108, dynamiccommentbean);
		}
	}

	@Override
	protected void notifyError(Status status) {
		if (status != null) {
			listener.detailActivity.handleError(108, status);
		}
	}
}
