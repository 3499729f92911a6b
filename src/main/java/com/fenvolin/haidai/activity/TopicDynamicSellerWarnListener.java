/*
 * Handles acceptance of the seller's add-dynamic warning. It turns that warning off in preferences
 * and opens a ShopActionDialog bound to the current topic id and name, with a purchase id for the
 * topic dynamic list.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.ShopActionDialog;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;

class TopicDynamicSellerWarnListener implements ItemClickCallback {
    final TopicDynamicClickListener owner;

    TopicDynamicSellerWarnListener(TopicDynamicClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        PreferenceStore.setBoolean(owner.activity.mContext, "key_show_add_dynamic_warn_seller", false);
        // Same guard as the buyer path: without topic data from a refresh response, only an error
        // toast is shown.
        if (owner.activity.mTopicBean == null || owner.activity.mTopicBean.topicTagId == null || owner.activity.mTopicBean.topicTagName == null) {
            UiUtils.showCenterToast(owner.activity.mContext, "网络出错，请稍后重试");
        } else {
            ShopActionDialog shopActionDialog = new ShopActionDialog(owner.activity.mContext, "topicdynamiclist", owner.activity.mTopicBean.topicTagId, owner.activity.mTopicBean.topicTagName);
            shopActionDialog.setPurchaseId("topic_dynamic_list");
            shopActionDialog.show();
        }
    }
}
