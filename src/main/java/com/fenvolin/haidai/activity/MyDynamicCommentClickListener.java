/*
 * Sends a comment or reply when the comment send control is clicked. It builds the request from
 * the text in the input box and from the target and reply state that MyDynamicItemActionListener
 * stored on the activity.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAddComment;

class MyDynamicCommentClickListener implements View.OnClickListener
{
	final MyDynamicActivity activity;

	MyDynamicCommentClickListener(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.commentContent = activity.commentInput.getText().toString();
		if (!AuthorityUtils.getUserInfo(activity.context).shopIsInDaigou
		    && (activity.commentContent.contains("http://") || activity.commentContent.contains("https://")))
		{
			UiUtils.showCenterToast(activity.context, "评论中不能加链接");
		}
		else
		{
			ReqDynamicAddComment param = new ReqDynamicAddComment();
			param.setUserID(AuthorityUtils.getUserId());
			param.setUss(AuthorityUtils.getKduss());
			param.setDynamicId(activity.dynamicId);
			param.setSellerId(activity.dynamicSellerId);
			param.setComment(activity.commentContent);
			// commentText and replyText carry the comment id and user id being replied to.
			// onCommentClick clears both, so a top-level comment sends empty strings here.
			param.setReplyComment(activity.commentText);
			param.setReplyUser(activity.replyText);
			GlobalBuy.getDynamicService().addComment(param,
			    new MyDynamicCommentCallback(this, (BaseActivity) activity.context));
			// The input is hidden and the header restored as soon as the request is queued, before
			// any result arrives.
			activity.hideCommentInput();
			activity.topHeaderView.setVisibility(View.VISIBLE);
		}
	}
}
