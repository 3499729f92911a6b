/*
 * Forwards the reply to a topic detail request to the activity under code 110, so that
 * handleResult and onError can tell it apart from other requests. Null results and statuses are
 * passed on unchanged.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.callback.ActivityCallback;

class TopicDetailRequest110Callback extends ActivityCallback<GlobalBuyRequest> {

	final DynamicTopicDetailActivity activity;

	@Override
	protected void notifySuccess(final GlobalBuyRequest result) {

		activity.handleResult(110, result);
	}

	@Override
	protected void notifyError(final Status status) {
		activity.onError(110, status);

	}

	TopicDetailRequest110Callback(final DynamicTopicDetailActivity detailActivity,
			final Activity activity) {
		super(activity);
		this.activity = detailActivity;
	}

}
