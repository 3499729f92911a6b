/*
 * Opens the discover category screen from the topic street's search control and records a SEARCH
 * tracking event.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DiscoverCategoryActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class TopicStreetSearchClickListener implements View.OnClickListener {
    final TopicStreetFragment topicStreetFragment;

    TopicStreetSearchClickListener(TopicStreetFragment param) {
        topicStreetFragment = param;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(topicStreetFragment.getActivity(), DiscoverCategoryActivity.class);
        // setFlags replaces any existing flags with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        topicStreetFragment.getActivity().startActivity(intent);

        // The event carries the label search, an empty extra and remark, the current time and the
        // user id, but no item id. It is handed to CacheManager.initWithConfig with the fragment's
        // context.
        TrackEvent event = new TrackEvent();
        event.setLabel("search");
        event.setEventType("SEARCH");
        event.setExtra("");
        event.setRemark("");
        event.setTimestamp(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(topicStreetFragment.context, event);
    }
}
