/*
 * Reports the outcome of a comment submission back to the topic detail activity under code 107. A
 * non-null comment goes to handleResult and a non-null status goes to onError; null values are
 * dropped without notice.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;

class CommentSubmitCallback2 extends ActivityCallback<DynamicCommentBean> {

	final CommentSubmitListener2 listener;

	@Override
	protected void notifySuccess(final DynamicCommentBean result) {
		if (result != null) {
			listener.activity.handleResult(107, result);
		}

	}

	@Override
	protected void notifyError(final Status status) {
		if (status != null) {
			listener.activity.onError(107, status);
		}
	}

	CommentSubmitCallback2(final CommentSubmitListener2 listener,
			final Activity activity) {
		super(activity);
		this.listener = listener;
	}
}
