package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.DynamicActionListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelete;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicLike;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicUnlike;

/**
 * Actions raised from the header of the dynamic detail screen: comment, delete, collect the
 * seller's shop, like. Results come back to the screen through DynamicHeaderCallback.
 */
class DynamicHeaderActionListener implements DynamicActionListener {

	final DynamicDetailActivity activity;

	DynamicHeaderActionListener(DynamicDetailActivity activity) {
		this.activity = activity;
	}

	/** A tap on the header's title row closes an open comment input. */
	@Override
	public void onHeaderClick() {
		if (activity.commentInputVisible) {
			activity.hideCommentInput();
		}
	}

	/**
	 * Starts a top-level comment: login, then block status, then shopIsInDaigou, which skips the
	 * first-time warning. The warning opens the input once it is dismissed after its button.
	 */
	@Override
	public void onActionClick() {
		if (!AuthorityUtils.isLoggedIn()) {
			activity.startActivity(new Intent(activity.context, MainAccountLoginActivity.class));
		} else if (activity.userBlocked) {
			UiUtils.showCenterToast(activity.context, "因为频繁发布违规内容，您已被限制评论");
		} else if (!AuthorityUtils.getUserInfo(activity.context).shopIsInDaigou
				&& PreferenceStore.getBoolean2(activity.context, "key_show_add_comment_warn", true)) {
			BaseAlertDialog.newInstance().setTitle("提示")
					.setMessage("请注意文明评论。系统会自动屏蔽广告、色情、反动等违规内容，同时该用户将被永久禁止评论")
					.setNegativeText("取消").setPositiveText("确认")
					.setOnButtonClickListener(new CommentWarnClickCallback(this))
					.setOnDismissListener(new CommentWarnDismissCallback(this)).show(activity);
		} else {
			// A top-level comment replies to no one.
			activity.replyCommentId = "";
			activity.replyUserId = "";
			activity.showCommentInput("请输入评论内容");
		}
	}

	@Override
	public void deleteDynamic() {
		ReqDynamicDelete req = new ReqDynamicDelete();
		req.setDynamicId(activity.dynamicData.dynamicId);
		req.setSellerId(activity.dynamicData.sellerId);
		GlobalBuy.getDynamicService().deleteDynamic(req, new DynamicHeaderCallback<Boolean>(activity, activity, 102));
		if (activity.commentDialog == null) {
			activity.commentDialog = new LoadingDialog(activity.context);
		}
		activity.commentDialog.showWithMessage("删除中...");
	}

	/**
	 * Without a login, the login screen opens (message_from 305); the screen collects once the
	 * login broadcast for the dynamic detail arrives.
	 */
	@Override
	public void collect() {
		if (AuthorityUtils.isLoggedIn()) {
			activity.headerView.setCollected(true);
			activity.collectShop(activity.dynamicData);
		} else {
			Intent intent = new Intent(activity.context, MainAccountLoginActivity.class);
			intent.putExtra("message_from", 305);
			activity.startActivity(intent);
		}
	}

	@Override
	public void cancelCollect() {
		activity.cancelCollectShop(activity.dynamicData);
	}

	@Override
	public void like() {
		ReqDynamicLike req = new ReqDynamicLike();
		req.setSellerID(activity.dynamicData.sellerId);
		req.setDynamicID(activity.dynamicData.dynamicId);
		req.setReqID(activity.dynamicData.reqID);
		GlobalBuy.getDynamicService().likeDynamic(req, new DynamicHeaderCallback<com.jalnelix.vap.globalbuy.model.GlobalBuyRequest>(activity, activity, 103));
	}

	@Override
	public void cancelLike() {
		ReqDynamicUnlike req = new ReqDynamicUnlike();
		req.setSellerID(activity.dynamicData.sellerId);
		req.setDynamicID(activity.dynamicData.dynamicId);
		req.setReqID(activity.dynamicData.reqID);
		GlobalBuy.getDynamicService().unlikeDynamic(req, new DynamicHeaderCallback<com.jalnelix.vap.globalbuy.model.GlobalBuyRequest>(activity, activity, 104));
	}
}
