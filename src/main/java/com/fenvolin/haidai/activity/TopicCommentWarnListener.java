/*
 * Handles acceptance of the add-comment warning. It turns that warning off in preferences and
 * loads the activity's comment target: dynamic position, comment adapter, dynamic id and seller
 * id. It empties the reply fields so the comment goes to the dynamic itself.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

class TopicCommentWarnListener implements ItemClickCallback {
    final TopicCommentActionListener owner;
    final int dynamicPosition;
    final DynamicCommentAdapter adapter;
    final String dynamicId;
    final String sellerId;

    TopicCommentWarnListener(TopicCommentActionListener owner, int dynamicPosition, DynamicCommentAdapter adapter, String dynamicId, String sellerId) {
        this.owner = owner;
        this.dynamicPosition = dynamicPosition;
        this.adapter = adapter;
        this.dynamicId = dynamicId;
        this.sellerId = sellerId;
    }

    @Override
    public void onClick(int which) {
        PreferenceStore.setBoolean(owner.activity.mContext, "key_show_add_comment_warn", false);
        owner.activity.mDynamicPosition = dynamicPosition;
        owner.activity.mCommentAdapter = adapter;
        owner.activity.mDynamicId = dynamicId;
        owner.activity.mSellerId = sellerId;
        owner.activity.mCommentId = "";
        owner.activity.mReplyUserName = "";
        owner.activity.mReplyId = "";
        // Only the flag is set here; the input opens later when something reads it, such as
        // TopicCommentDismissListener on dismiss.
        owner.activity.mPendingComment = true;
    }
}
