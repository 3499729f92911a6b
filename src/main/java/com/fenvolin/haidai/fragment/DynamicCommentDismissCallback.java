package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.dialog.DismissCallback;

/**
 * Opens the comment input once the warning dialog closes, but only if the warning's item set
 * commentPending.
 */
class DynamicCommentDismissCallback implements DismissCallback {
    final DynamicItemActionListener outer;

    DynamicCommentDismissCallback(DynamicItemActionListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss() {
        // The flag is cleared first, so a later dismiss does not open the input again.
        if (outer.fragment.commentPending) {
            outer.fragment.commentPending = false;
            outer.fragment.showCommentInput("请输入评论内容");
        }
    }
}
