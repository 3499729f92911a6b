/*
 * Asks DynamicTopicGridActivity for more once the grid can no longer scroll down, but only while
 * hasMore is set. The other scroll hooks keep the base class's empty bodies.
 */
package com.fenvolin.haidai.activity;

class TopicGridScrollListener extends TopicGridScrollListenerBase {
	TopicGridScrollListener(DynamicTopicGridActivity activity) {
		super(activity);
		activity2 = activity;
	}

	@Override
	public void onScrolledToBottom() {
		if (activity2.hasMore) {
			// Argument 101 is passed unchanged to onItemRemoved.
			activity2.onItemRemoved(101);
		}
	}

	final DynamicTopicGridActivity activity2;
}
