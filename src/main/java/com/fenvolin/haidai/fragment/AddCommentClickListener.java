/*
 * Sends the text typed into the comment box as a new comment or a reply. It reads and trims the
 * input, blocks links for users whose shop is not in daigou, and builds the request from the
 * target ids stored on the fragment. It then hides the input once the request has been sent.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;
import android.widget.EditText;

import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAddComment;

class AddCommentClickListener implements View.OnClickListener {
    final DynamicSelectFragment fragment;
    final EditText input;

    AddCommentClickListener(DynamicSelectFragment parent, EditText input) {
        fragment = parent;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is stored on the fragment rather than kept local, and both the link
        // check and the request below read it from there.
        fragment.commentContent = input.getText().toString().trim();
        if (!AuthorityUtils.getUserInfo(fragment.context).shopIsInDaigou
                && (fragment.commentContent.contains("http://") || fragment.commentContent.contains("https://"))) {
            UiUtils.showCenterToast(fragment.context,"评论中不能加链接");
        } else {
            ReqDynamicAddComment params = new ReqDynamicAddComment();
            params.setUserID(AuthorityUtils.getUserId());
            params.setUss(AuthorityUtils.getKduss());
            params.setDynamicId(fragment.dynamicId);
            params.setSellerId(fragment.sellerId);
            params.setComment(fragment.commentContent);
            // replyCommentId and replyUserId hold whatever onCommentClick (empty strings) or
            // onCommentAction (the tapped comment) last stored on the fragment.
            params.setReplyComment(fragment.replyCommentId);
            params.setReplyUser(fragment.replyUserId);
            GlobalBuy.getDynamicService()
                    .addComment(params, new AddCommentCallback(this, fragment));
            // The input is hidden as soon as the request is queued, without waiting for the
            // callback's result.
            fragment.hideCommentInput();
        }
    }
}
