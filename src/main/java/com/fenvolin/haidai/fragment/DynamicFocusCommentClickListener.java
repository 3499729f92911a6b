/*
 * Submits the comment typed into the focus feed's input as a request that uses the fragment's
 * current dynamic, seller and reply fields. The answer comes back through
 * DynamicFocusCommentCallback.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;
import android.widget.EditText;

import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAddComment;

class DynamicFocusCommentClickListener implements View.OnClickListener {
    final DynamicFocusFragment dynamicFocusFragment;
    final EditText commentInput;

    DynamicFocusCommentClickListener(DynamicFocusFragment param, EditText mCommentInput) {
        dynamicFocusFragment = param;
        commentInput = mCommentInput;
    }

    @Override
    public void onClick(View view) {
        // The trimmed text is stored on the fragment before validation, so the field changes even
        // when the comment is then rejected.
        dynamicFocusFragment.commentContent = commentInput.getText().toString().trim();
        if (AuthorityUtils.getUserInfo(dynamicFocusFragment.context).shopIsInDaigou
                || !(dynamicFocusFragment.commentContent.contains("http://") || dynamicFocusFragment.commentContent.contains("https://"))) {
            // 发表评论
            ReqDynamicAddComment reqInfo = new ReqDynamicAddComment();
            reqInfo.setUserID(AuthorityUtils.getUserId());
            reqInfo.setUss(AuthorityUtils.getKduss());
            reqInfo.setDynamicId(dynamicFocusFragment.dynamicId);
            reqInfo.setSellerId(dynamicFocusFragment.sellerId);
            reqInfo.setComment(dynamicFocusFragment.commentContent);
            reqInfo.setReplyComment(dynamicFocusFragment.replyTarget);
            reqInfo.setReplyUser(dynamicFocusFragment.replyUserId);

            // The input is hidden right after the request is dispatched, without waiting for the
            // server's reply.
            GlobalBuy.getDynamicService().addComment(reqInfo , new DynamicFocusCommentCallback(this, dynamicFocusFragment));

            // 隐藏评论输入框
            dynamicFocusFragment.hideCommentInput();
        } else {
            UiUtils.showCenterToast(dynamicFocusFragment.context, "评论中不能加链接");
        }
    }
}
