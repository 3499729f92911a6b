/*
 * Sends a delete request for one comment of a dynamic when its dialog item is tapped, using the
 * viewer's id and the value from getKduss, then shows the top header again.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelComment;

class MyDynamicDeleteCommentClickListener implements ItemClickCallback {
    final DynamicCommentBean bean;
    final String dynamicId;
    final MyDynamicItemActionListener listener;

    MyDynamicDeleteCommentClickListener(MyDynamicItemActionListener listener, DynamicCommentBean bean, String dynamicId) {
        this.listener = listener;
        this.bean = bean;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onClick(int position) {
        // Stored before the request so that case 109 of handleResponse can remove this comment
        // from the activity's commentAdapter once the delete succeeds.
        listener.activity.pendingComment = bean;
        ReqDynamicDelComment reqCheckDto = new ReqDynamicDelComment();
        reqCheckDto.setUserId(AuthorityUtils.getUserId());
        reqCheckDto.setUss(AuthorityUtils.getKduss());
        reqCheckDto.setCommentId(bean.comment_id);
        reqCheckDto.setDynamicId(dynamicId);
        GlobalBuy.getDynamicService().deleteComment(reqCheckDto, new MyDynamicDeleteCommentCallback(this,(BaseActivity) listener.activity.context));

        listener.activity.topHeaderView.setVisibility(View.VISIBLE);
    }
}
