/*
 * Turns actions on items of the dynamic feed into requests and UI state on MyDynamicActivity.
 * Like, unlike and delete build request objects from the item and send them through the dynamic
 * service, with callbacks that report back to the activity under their own codes; follow and
 * unfollow do nothing. Comment taps first pass login, block and first-time notice checks. They
 * then store the target dynamic, seller, adapter and position on the activity before opening the
 * input, which the send listener reads later. onReload only closes an open comment input.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.adapter.DynamicActionCallback;
import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelete;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicLike;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicUnlike;

class MyDynamicItemActionListener implements DynamicActionCallback
{
	final MyDynamicActivity activity;

	MyDynamicItemActionListener(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLike(DynamicData dynamicData)
	{
        // Seller, dynamic and request ids are copied straight from the item. The result comes back
        // later as code 106 through MyDynamicLikeCallback, and nothing on screen changes here.
        ReqDynamicLike param = new ReqDynamicLike();
        param.setSellerID(dynamicData.sellerId);
        param.setDynamicID(dynamicData.dynamicId);
        param.setReqID(dynamicData.reqID);
        GlobalBuy.getDynamicService().likeDynamic(param, new MyDynamicLikeCallback(this, 
            (BaseActivity) activity.context));
	}

	@Override
	public void onFollow(DynamicData dynamicData)
	{
	}

	@Override
	public void onUnlike(DynamicData dynamicData)
	{
		// Mirrors onLike, and the result comes back as code 107 through MyDynamicUnlikeCallback.
		ReqDynamicUnlike param = new ReqDynamicUnlike();
		param.setDynamicID(dynamicData.dynamicId);
		param.setSellerID(dynamicData.sellerId);
		param.setReqID(dynamicData.reqID);
		GlobalBuy.getDynamicService().unlikeDynamic(param, new MyDynamicUnlikeCallback(
			this, (BaseActivity) activity.context));
	}

	@Override
	public void onUnfollow(DynamicData dynamicData)
	{
	}

	@Override
	public void onDelete(DynamicData dynamicData)
	{
		// If the item is null or sellerId or dynamicId is empty, nothing is sent and no dialog appears.
		if (dynamicData != null && !TextUtils.isEmpty(dynamicData.sellerId) && !TextUtils.isEmpty(dynamicData.dynamicId))
		{
			ReqDynamicDelete param = new ReqDynamicDelete();
			param.setDynamicId(dynamicData.dynamicId);
			param.setSellerId(dynamicData.sellerId);
			GlobalBuy.getDynamicService().deleteDynamic(param, new MyDynamicDeleteCallback(this,
				(BaseActivity) activity.context));

			// The loading dialog is created on the first delete and reused afterwards. It is shown
			// after the request has been sent.
			if (activity.loadingDialog == null)
			{
				activity.loadingDialog = new LoadingDialog(activity.context);
			}
			activity.loadingDialog.showWithMessage("删除中...");
		}
	}

	@Override
	public void onCommentClick(final String sellerId, final String dynamicId,
	                           final DynamicCommentAdapter adapter, final int position)
	{
		//没登陆回登陆界面
		if (!AuthorityUtils.isLoggedIn())
		{
			Intent intent = new Intent(activity.context, MainAccountLoginActivity.class);
			activity.startActivity(intent);
		}
		else if (activity.isUserBlocked)
		{
			UiUtils.showCenterToast(activity.context, "因为频繁发布违规内容，您已被限制评论");
		}
		else if (AuthorityUtils.getUserInfo(activity.context).shopIsInDaigou)
		{
            // Clearing replyText, replyUserName and commentText makes the next send a top-level
            // comment rather than a reply to an earlier one.
            activity.commentPosition = position;
            activity.commentAdapter = adapter;
            activity.dynamicId = dynamicId;
            activity.dynamicSellerId = sellerId;
            activity.replyText = "";
            activity.replyUserName = "";
            activity.commentText = "";
            activity.showCommentInput("请输入评论内容");
		}
		else
		{
            //判断第一种情况：非代购用户否，是否为第一次
            boolean isFirstTime = PreferenceStore.getBooleanOrDefault(activity.context, "key_show_add_comment_warn",
                true);

            // The key defaults to true, so a non-daigou user who never stored it sees the notice
            // before the input opens.
            if (isFirstTime)
            {
                BaseAlertDialog alert = BaseAlertDialog.newInstance()
                    .setTitle("提示")
                    .setMessage("请注意文明评论。系统会自动屏蔽广告、色情、反动等违规内容，同时该用户将被永久禁止评论")
                    .setNegativeText("取消")
                    .setPositiveText("确认")
                    .setOnButtonClickListener(new MyDynamicCommentWarnClickListener(this, position, adapter,
                        dynamicId, sellerId))
                    .setOnDismissListener(new MyDynamicDismissListener(this));
                alert.show(MyDynamicItemActionListener.this.activity);
            } else {
                // Same preparation as the daigou branch above, done directly because the notice
                // has already been seen.
                activity.commentPosition = position;
                activity.commentAdapter = adapter;
                activity.dynamicId = dynamicId;
                activity.dynamicSellerId = sellerId;
                activity.replyText = "";
                activity.replyUserName = "";
                activity.commentText = "";
                activity.showCommentInput("请输入评论内容");
            }
		}
	}

	@Override
	public void onCommentAction(final DynamicCommentBean comment, final String sellerId,
	                            final String dynamicId, final DynamicCommentAdapter adapter,
	                            final InnerNoScrollListView innerListView, final int position)
	{
		//没登陆回登陆界面
		if (!AuthorityUtils.isLoggedIn())
		{
			Intent intent = new Intent(activity.context, MainAccountLoginActivity.class);
			activity.startActivity(intent);
		}
		else if (activity.isUserBlocked)
		{
			UiUtils.showCenterToast(activity.context, "因为频繁发布违规内容，您已被限制评论");
		}
		else
		{
			// These are stored before branching, so both the delete dialog and the reply path work
			// on the tapped list.
			activity.innerListView = innerListView;
			activity.commentAdapter = adapter;
			activity.commentPosition = position;

			// The string comparison is called on comment.user_id, so it must be non-null. A match
			// offers deletion; any other author opens a reply.
			if (comment.user_id.equals(AuthorityUtils.getUserId()))//删除我的评论
			{
				BaseAlertDialog.newInstance().setTitle("提示").setMessage("删除我的评论?").setNegativeText("取消")
				    .setPositiveText("删除")
				    .setOnButtonClickListener(new MyDynamicDeleteCommentClickListener(this, comment, dynamicId))
				    .show(activity);
			}
			else
			{
				activity.replyText = comment.user_id;
				activity.replyUserName = comment.user_name;
				activity.commentText = comment.comment_id;
				activity.dynamicId = dynamicId;
				activity.dynamicSellerId = sellerId;
				// The hint is 回复 followed directly by the author's name, with no separator.
				activity.showCommentInput("回复" + comment.user_name);
			}
		}
	}

	@Override
	public void onReload()
	{
		// Only an open input is hidden, so a reload with the input closed changes nothing.
		if (activity.isCommentInputShown)
		{
			activity.hideCommentInput();
		}
	}
}
