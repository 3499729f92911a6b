/*
 * Sends the comment typed on the topic detail screen. It trims the input and rejects links when
 * the user's shopIsInDaigou flag is false. Otherwise it builds an add-comment request from the
 * activity's ids and submits it with a callback that reports under code 107.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAddComment;

class CommentSubmitListener2 implements OnClickListener {

	final DynamicTopicDetailActivity activity;

	@Override
	public void onClick(final View v) {
		activity.mCommentContent = activity.mCommentEditText.getText().toString().trim();
		if(!AuthorityUtils.getUserInfo(activity.mContext).shopIsInDaigou
				&& (activity.mCommentContent.contains("http://") || activity.mCommentContent.contains("https://"))){
			UiUtils.showCenterToast(activity.mContext, "评论中不能加链接");
		}else{
			ReqDynamicAddComment reqDynamicComment = new ReqDynamicAddComment();
			reqDynamicComment.setUserID(AuthorityUtils.getUserId());
			reqDynamicComment.setUss(AuthorityUtils.getKduss());
			reqDynamicComment.setDynamicId(activity.mDynamicId);
			reqDynamicComment.setSellerId(activity.mSellerId);
			reqDynamicComment.setComment(activity.mCommentContent);
			reqDynamicComment.setReplyComment(activity.mReplyId);
			reqDynamicComment.setReplyUser(activity.mCommentId);
			GlobalBuy.getDynamicService().addComment(reqDynamicComment,
					new CommentSubmitCallback2(this, (BaseActivity) activity.mContext));
			// The input is hidden as soon as the request is sent, without waiting for the
			// callback.
			activity.hideCommentInput();
		}

	}

	CommentSubmitListener2(final DynamicTopicDetailActivity activity) {
		super();
		this.activity = activity;
	}

}
