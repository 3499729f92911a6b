/*
 * Handles the confirm choice of a comment-delete dialog. It records the comment as the activity's
 * pending delete, then sends a delete request for that comment id under the given dynamic. The
 * request carries the current user id and uss, and the reply goes to a CommentDeleteCallback built
 * on the activity's context.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelComment;

class CommentDeleteConfirmListener implements ItemClickCallback {
    final TopicCommentActionListener owner;
    final DynamicCommentBean bean;
    final String dynamicId;

    CommentDeleteConfirmListener(TopicCommentActionListener owner, DynamicCommentBean bean, String dynamicId) {
        this.owner = owner;
        this.bean = bean;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onClick(int which) {
        // Stored before the request is sent, because handleResult's 108 branch removes exactly
        // this bean from the comment adapter once the delete succeeds.
        owner.activity.mPendingDeleteComment = bean;
        ReqDynamicDelComment delComment = new ReqDynamicDelComment();
        delComment.setUserId(AuthorityUtils.getUserId());
        delComment.setUss(AuthorityUtils.getKduss());
        delComment.setCommentId(bean.comment_id);
        delComment.setDynamicId(dynamicId);
        GlobalBuy.getDynamicService().deleteComment(
                delComment, new CommentDeleteCallback(this, (BaseActivity) owner.activity.mContext));
    }
}
