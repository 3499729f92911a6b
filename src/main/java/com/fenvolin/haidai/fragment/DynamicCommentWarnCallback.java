package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

class DynamicCommentWarnCallback implements ItemClickCallback {
    final DynamicItemActionListener outer;
    final DynamicCommentAdapter adapter;
    final String dynamicId;
    final String sellerId;
    final int dynamicPosition;

    DynamicCommentWarnCallback(DynamicItemActionListener outer,
            DynamicCommentAdapter commentAdapter, String dynamicId,
            String sellerId, int position) {
        super();
        this.outer = outer;
        this.adapter = commentAdapter;
        this.dynamicId = dynamicId;
        this.sellerId = sellerId;
        this.dynamicPosition = position;
    }

    @Override
    public void onClick(int which) {
        PreferenceStore.setBoolean(outer.fragment.context, "key_show_add_comment_warn", false);
        outer.fragment.commentAdapter = adapter;
        outer.fragment.dynamicId = dynamicId;
        outer.fragment.sellerId = sellerId;
        // The reply fields are emptied so a reply target from an earlier comment does not carry
        // over; the fragment's code-109 success branch copies replyUserName into the comment it
        // adds.
        outer.fragment.replyCommentId = "";
        outer.fragment.replyUserName = "";
        outer.fragment.replyUserId = "";
        outer.fragment.dynamicPosition = dynamicPosition;
        outer.fragment.commentPending = true;
    }
}
