/*
 * Receives one page of topic tags for DynamicTopicGridActivity. On success it stores the response
 * reqID, which tag clicks later pass on, and appends the page. On error, status code 1 shows the
 * empty state, and other codes show the error state only when no tags are loaded yet.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.topic.ResTopicListV11;

class TopicListCallback2 extends ActivityCallback<ResTopicListV11> {
	TopicListCallback2(DynamicTopicGridActivity activity, Activity activity2, int page) {
		super(activity2);
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected void notifySuccess(ResTopicListV11 result) {
		activity.reqId = result.reqID;
		activity.appendTopics(page, result);
	}

	@Override
	protected void notifyError(Status status) {
		if (status.getCode() == 1) {
			activity.showEmptyState();
		} else if (activity.topicTagAdapter == null || activity.topicTagAdapter.getItemCount() == 0) {
			activity.showErrorState();
		}
	}

	final int page;
	final DynamicTopicGridActivity activity;
}
