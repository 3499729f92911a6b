/*
 * Handles the tap that accepts the comment warning for one dynamic. It stores false under the
 * comment warning key and copies the dynamic's position, comment adapter, id and seller id onto
 * the activity, clearing the reply and comment text.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

class MyDynamicCommentWarnClickListener implements ItemClickCallback {
    final int dynamicPosition;
    final DynamicCommentAdapter adapter;
    final String dynamicId;
    final String sellerId;
    final MyDynamicItemActionListener listener;

    MyDynamicCommentWarnClickListener(MyDynamicItemActionListener listener, int dynamicPosition, DynamicCommentAdapter adapter, String dynamicId, String sellerId) {
        this.listener = listener;
        this.dynamicPosition = dynamicPosition;
        this.adapter = adapter;
        this.dynamicId = dynamicId;
        this.sellerId = sellerId;
    }

    @Override
    public void onClick(int position) {
        PreferenceStore.setBoolean(listener.activity.context, "key_show_add_comment_warn", false);
        listener.activity.commentPosition = dynamicPosition;
        listener.activity.commentAdapter = adapter;
        listener.activity.dynamicId = dynamicId;
        listener.activity.dynamicSellerId = sellerId;
        listener.activity.replyText = "";
        listener.activity.replyUserName = "";
        listener.activity.commentText = "";
        // Opening the input is left to MyDynamicDismissListener, which acts on this flag.
        // handleResponse later adds the posted comment to the adapter stored here.
        listener.activity.isCommentPending = true;

    }
}
