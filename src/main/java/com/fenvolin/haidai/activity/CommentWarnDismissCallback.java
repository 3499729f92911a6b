/*
 * Runs when the comment-warning dialog closes. It opens the comment input only if the click
 * callback raised the pending flag, and clears the flag first.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.DismissCallback;

//添加评论
class CommentWarnDismissCallback implements DismissCallback {
    final DynamicHeaderActionListener listener;

    CommentWarnDismissCallback (DynamicHeaderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss () {
        // The flag stays false when the dialog is closed without a button click, so no input
        // appears then.
        if (listener.activity.showCommentWarnPending) {
            // Cleared first, so a second dismiss cannot open the input again.
            listener.activity.showCommentWarnPending = false;
            listener.activity.showCommentInput("请输入评论内容");
        }
    }
}
