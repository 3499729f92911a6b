/*
 * When the dialog closes, opens the comment input with a fixed hint, but only if the comment
 * warning set isCommentPending; the flag is cleared first so the input opens once.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.DismissCallback;

class MyDynamicDismissListener implements DismissCallback {
    final MyDynamicItemActionListener listener;

    MyDynamicDismissListener(MyDynamicItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        if( listener.activity.isCommentPending) {
            listener.activity.isCommentPending = false;
            MyDynamicActivity.openCommentInput(listener.activity, "请输入评论内容");
        }
    }
}
