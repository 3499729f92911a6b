/*
 * Delivers a topic info reply to the detail activity under the tab index given at construction, so
 * one class can serve several requests. A null result or null status is dropped and never reaches
 * handleResult or onError.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicTopic;
import com.jalnelix.vap.callback.ActivityCallback;

class TopicInfoCallback extends ActivityCallback<ResDynamicTopic> {

	final DynamicTopicDetailActivity activity;
	final int tabIndex;

	@Override
	protected void notifySuccess(final ResDynamicTopic result) {

		if (result != null) {
			activity.handleResult(tabIndex, result);
		}

	}

	@Override
	protected void notifyError(final Status status) {

		if (status != null) {
			activity.onError(tabIndex, status);
		}

	}

	TopicInfoCallback(final DynamicTopicDetailActivity activity, final Activity hostActivity, final int index) {
		super(hostActivity);
		this.activity = activity;
		this.tabIndex = index;
	}

}
