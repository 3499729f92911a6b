package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;

/**
 * Delivers the result of an action raised from the dynamic detail header to the screen under the
 * given request code (102 deleting the post, 103 like, 104 unlike).
 */
class DynamicHeaderCallback<T> extends ActivityCallback<T> {

	final DynamicDetailActivity detailActivity;
	final int requestCode;

	DynamicHeaderCallback(DynamicDetailActivity detailActivity, Activity activity, int requestCode) {
		super(activity);
		this.detailActivity = detailActivity;
		this.requestCode = requestCode;
	}

	@Override
	protected void notifySuccess(T result) {
		detailActivity.handleResult(requestCode, result);
	}

	@Override
	protected void notifyError(Status status) {
		detailActivity.handleError(requestCode, status);
	}
}
