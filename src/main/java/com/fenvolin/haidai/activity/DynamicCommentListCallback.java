/*
 * Forwards a loaded comment list to the dynamic detail screen under code 101, and a non-null error
 * status under the same code. The code lets the activity tell this apart from the dynamic itself
 * (100) and from comment submission (108). A null list or status is ignored.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCommentList;

class DynamicCommentListCallback extends ActivityCallback<ResDynamicCommentList> {

	final DynamicDetailActivity detailActivity;

	DynamicCommentListCallback(DynamicDetailActivity detailActivity,
			Activity activity) {
		super(activity);
		this.detailActivity = detailActivity;
	}

	@Override
	protected void notifySuccess(ResDynamicCommentList commentList) {
		if (commentList != null) {
			detailActivity.handleResult(101, commentList);
		}
	}

	@Override
	protected void notifyError(Status status) {
		if (status != null) {
			detailActivity.handleError(101, status);
		}
	}
}
