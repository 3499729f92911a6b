/*
 * Handles acceptance of the buyer's add-dynamic warning. It turns that warning off in preferences,
 * then starts AddImagesActivity for a new dynamic in the current topic, allowing at most 9 images.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;

class TopicDynamicBuyerWarnListener implements ItemClickCallback {
    final TopicDynamicClickListener owner;

    TopicDynamicBuyerWarnListener(TopicDynamicClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        PreferenceStore.setBoolean(owner.activity.mContext, "key_show_add_dynamic_warn_buyer", false);
        // The topic id and name come from a refresh response. Until one has set them, only a
        // network-error toast is shown and the picker stays closed.
        if (owner.activity.mTopicBean == null || owner.activity.mTopicBean.topicTagId == null || owner.activity.mTopicBean.topicTagName == null) {
            UiUtils.showCenterToast(owner.activity.mContext, "网络出错，请稍后重试");
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.activity.mContext, AddImagesActivity.class);
            intent.putExtra("max", 9);
            intent.putExtra("from", "from_publish_dialog");
            intent.putExtra("dynamic_topic_id", owner.activity.mTopicBean.topicTagId);
            intent.putExtra("dynamic_topic_name", owner.activity.mTopicBean.topicTagName);
            owner.activity.mContext.startActivity(intent);
        }
    }
}
