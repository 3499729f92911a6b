/*
 * Turns a quick double click on the topic street into a local broadcast that asks lists to return
 * to the top. tabPosition acts as the armed flag: the first click sets it to 1 and posts a reset
 * after 500 ms.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.fenvolin.haidai.utils.UiUtils;

class TopicStreetScrollToTopListener implements View.OnClickListener {
    final TopicStreetFragment topicStreetFragment;

    TopicStreetScrollToTopListener(TopicStreetFragment param) {
        topicStreetFragment = param;
    }

    @Override
    public void onClick(View view) {
        if (topicStreetFragment.tabPosition == 0) {
            topicStreetFragment.tabPosition++;

            Handler mHandler = new Handler();
            mHandler.postDelayed(new TopicStreetScrollToTopResetTask(this), 500);
        } else {
            // A second click inside that window sends the action
            // com.fenvolin.haitao.listview_totop, with the default category, through the manager
            // returned by UiUtils.getLocalBroadcastManager.
            Intent i = new Intent();
            i.setAction("com.fenvolin.haitao.listview_totop");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            UiUtils.getLocalBroadcastManager(topicStreetFragment.getActivity()).sendBroadcast(i);
        }
    }
}
