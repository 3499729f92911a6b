/*
 * Handles a click on the comment-warning dialog. It stores false under the warning key and raises
 * the activity's pending flag, so the input bar opens when the dialog is dismissed.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

class CommentWarnClickCallback implements ItemClickCallback {

    final DynamicHeaderActionListener listener;

    CommentWarnClickCallback (DynamicHeaderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick (int which) {
        // Stores false under this key, using the activity's context.
        PreferenceStore.setBoolean(listener.activity.context, "key_show_add_comment_warn", false);
        // Only raises the flag; CommentWarnDismissCallback reads it and opens the input.
        listener.activity.showCommentWarnPending = true;
    }

}
