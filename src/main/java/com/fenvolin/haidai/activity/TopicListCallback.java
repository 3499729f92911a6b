/*
 * Fills the publish screen's topic spinner from the loaded topic list, and falls back to cached
 * topics on error.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.topic.TopicListBean;
import com.jalnelix.vap.callback.ActivityCallback;

import java.util.ArrayList;

class TopicListCallback extends ActivityCallback<ArrayList<TopicListBean>> {

	final DynamicPublishActivity activity;

	@Override
	protected void notifySuccess(final ArrayList<TopicListBean> topicList) {

		if (topicList != null) {

			activity.topicList = topicList;

			// An empty list is stored but leaves the adapter untouched.
			if (activity.topicList != null && activity.topicList.size() > 0) {
				activity.topicAdapter.clear();

				// 添加不选择话题一项
				TopicListBean topicListBean = new TopicListBean();
				topicListBean.id = "";
				topicListBean.name = "";
				// The blank entry at index 0 means choosing no topic. For example, 3 topics give 4
				// rows, and picking row 0 sets an empty topic id.
				activity.topicList.add(0, topicListBean);

				activity.topicAdapter.addTopics(activity.topicList);

			}
		}
	}

	@Override
	protected void notifyError(final Status status) {
		activity.loadTopicsFromCache();

	}

	TopicListCallback(final DynamicPublishActivity activity, final Activity appCompatActivity) {
		super(appCompatActivity);
		this.activity = activity;
	}

}
