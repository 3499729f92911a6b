/*
 * Deletes a comment on a dynamic once the user picks the delete option. It first stores the
 * comment on the owning fragment as pendingDeleteComment. It then sends a delete request built
 * from the logged-in user's id and session value plus the comment and dynamic ids.
 */
package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelComment;

class DynamicCommentDeleteCallback implements ItemClickCallback {
    final DynamicItemActionListener outer;
    final DynamicCommentBean bean;
    final String dynamicId;

    DynamicCommentDeleteCallback(DynamicItemActionListener outer, DynamicCommentBean bean, String dynamicId) {
        this.outer = outer;
        this.bean = bean;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onClick(int which) {
        // This must be set before the request goes out, because the fragment's code-110 success
        // branch removes whichever comment this field holds at that time.
        outer.fragment.pendingDeleteComment = bean;

        ReqDynamicDelComment request = new ReqDynamicDelComment();
        request.setUserId(AuthorityUtils.getUserId());
        request.setUss(AuthorityUtils.getKduss());
        request.setCommentId(bean.comment_id);
        request.setDynamicId(dynamicId);
        GlobalBuy.getDynamicService().deleteComment(request, new DeleteCommentCallback(outer, outer.fragment));
    }
}
