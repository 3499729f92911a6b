/*
 * On dialog dismiss, opens the comment input only when the pending-comment flag is set, and clears
 * the flag first so a later dismiss does nothing.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.DismissCallback;

class TopicCommentDismissListener implements DismissCallback {
    final TopicCommentActionListener owner;

    TopicCommentDismissListener(TopicCommentActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.activity.mPendingComment) {
            owner.activity.mPendingComment = false;
            owner.activity.showCommentInput("请输入评论内容");
        }
    }
}
