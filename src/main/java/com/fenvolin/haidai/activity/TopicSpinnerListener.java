/*
 * Records the spinner choice on the publish activity. The position is stored and passed to the
 * adapter, and the chosen entry's id becomes topicId, which is empty for the no-topic row at index
 * 0.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.jalnelix.vap.globalbuy.model.topic.TopicListBean;

class TopicSpinnerListener implements OnItemSelectedListener {

	final DynamicPublishActivity activity;

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

		activity.selectedTopicPosition = position;
		activity.topicAdapter.setSelectedPosition(activity.selectedTopicPosition);
		TopicListBean topicListBean = (TopicListBean) activity.topicAdapter.getItem(position);

		activity.topicId = topicListBean.id;
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {

	}

	TopicSpinnerListener(final DynamicPublishActivity activity) {
		this.activity = activity;
	}

}
