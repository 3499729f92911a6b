/*
 * Submits the comment typed on the dynamic detail screen when the send control is clicked. It
 * copies the input text into the activity's commentContent and builds an add-comment request from
 * the activity's current dynamic and reply target. It then sends the request with a
 * CommentSubmitCallback, which reports back under code 108.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAddComment;

class CommentSubmitListener implements View.OnClickListener {

	final DynamicDetailActivity detailActivity;

	CommentSubmitListener(DynamicDetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onClick(View view) {
		detailActivity.commentContent = detailActivity.commentInput.getText().toString();
		if (!AuthorityUtils.getUserInfo(detailActivity.context).shopIsInDaigou) {
			if(detailActivity.commentContent.contains("http://") || detailActivity.commentContent.contains("https://")){
				UiUtils.showCenterToast(detailActivity.context, "评论中不能加链接");
				return;
			}
		}
		ReqDynamicAddComment reqDynamicAddComment = new ReqDynamicAddComment();
		reqDynamicAddComment.setUserID(AuthorityUtils.getUserId());
		reqDynamicAddComment.setUss(AuthorityUtils.getKduss());
		reqDynamicAddComment.setDynamicId(detailActivity.dynamicData.dynamicId);
    	reqDynamicAddComment.setSellerId(detailActivity.dynamicData.sellerId);
    	reqDynamicAddComment.setComment(detailActivity.commentContent);
    	reqDynamicAddComment.setReplyComment(detailActivity.replyCommentId);
    	reqDynamicAddComment.setReplyUser(detailActivity.replyUserId);
    	// The activity context must be a BaseActivity for this cast to succeed.
    	GlobalBuy.getDynamicService().addComment(reqDynamicAddComment, new CommentSubmitCallback(this, (BaseActivity)detailActivity.context));
		// The input hides as soon as the request is queued, before any result arrives.
		detailActivity.hideCommentInput();
	}
}
