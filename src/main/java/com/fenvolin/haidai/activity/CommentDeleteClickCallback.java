/*
 * Deletes one of the user's own comments once the confirm dialog reports a click. It first stores
 * the comment bean in the activity's deletedComment field, which the activity's handleResult case
 * 107 later removes from the adapter. It then sends a delete request with the user id, session
 * token, comment id and post id.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelComment;

//删除评论
class CommentDeleteClickCallback implements ItemClickCallback {
    /**
     * Read for the post id, the context and the deletedComment field it writes.
     */
    final DynamicDetailActivity activity;
    final DynamicCommentBean delCommentBean;

    CommentDeleteClickCallback(DynamicDetailActivity activity, DynamicCommentBean delCommentBean) {
        this.activity = activity;
        this.delCommentBean = delCommentBean;
    }

    @Override
    public void onClick(int which) {
        // This must be set before the request is sent, so the bean is in place when a success
        // result reaches case 107.
        activity.deletedComment = delCommentBean; // 记住要删除的评论bean
        ReqDynamicDelComment req = new ReqDynamicDelComment ();
        req.setUserId(AuthorityUtils.getUserId());
        req.setUss(AuthorityUtils.getKduss());
        // The comment id names which comment to delete; the dynamic id ties it to the post shown.
        req.setCommentId(delCommentBean.comment_id);
        req.setDynamicId(activity.dynamicId);
        GlobalBuy.getDynamicService()
            .deleteComment(req, new DeleteCommentCallback (this, (BaseActivity) activity.context));
    }
}
