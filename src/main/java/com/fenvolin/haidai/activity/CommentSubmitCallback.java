/*
 * Relays the outcome of an add-comment request to the detail screen, which it reaches through the
 * submitting listener. Success and error are both tagged with code 108, and a null comment or null
 * status is dropped without any callback.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;

class CommentSubmitCallback extends ActivityCallback<DynamicCommentBean> {

	final CommentSubmitListener listener;

	CommentSubmitCallback(CommentSubmitListener listener,
			Activity activity) {
		super(activity);
		this.listener = listener;
	}

	@Override
	protected void notifySuccess(DynamicCommentBean comment) {
		if (comment != null) {
			listener.detailActivity.handleResult(108, comment);
		}
	}

	@Override
	protected void notifyError(Status status) {
		if (status != null) {
			listener.detailActivity.handleError(108, status);
		}
	}
}
