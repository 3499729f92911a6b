/*
 * Handles the dynamic-list actions for DynamicTopicDetailActivity by writing context into the
 * activity's fields and then calling its methods or the dynamic service. Comment and reply actions
 * require login and are refused with a toast while mUserBlocked is set. They also set the target
 * position, adapter, ids and reply fields before showCommentInput is called. Like, unlike and
 * delete send requests whose results return through DynamicLikeCallback, DynamicUnlikeCallback and
 * DynamicDeleteCallback. Follow and unfollow delegate to the activity and record the item in
 * mPendingData.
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

class TopicCommentActionListener implements DynamicActionCallback {
	TopicCommentActionListener(DynamicTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentClick(String sellerId, String dynamicId, DynamicCommentAdapter adapter, int position) {
		if (AuthorityUtils.isLoggedIn()) {
			if (activity.mUserBlocked) {
				UiUtils.showCenterToast(activity.mContext, "\u56E0\u4E3A\u9891\u7E41\u53D1\u5E03\u8FDD\u89C4\u5185\u5BB9\uFF0C\u60A8\u5DF2\u88AB\u9650\u5236\u8BC4\u8BBA");
			} else {
				// When the stored user info has shopIsInDaigou set, the warning dialog is skipped
				// and the comment input opens at once.
				if (AuthorityUtils.getUserInfo(activity.mContext).shopIsInDaigou) {
					activity.mDynamicPosition = position;
					activity.mCommentAdapter = adapter;
					activity.mDynamicId = dynamicId;
					activity.mSellerId = sellerId;
					// Clearing the three reply fields keeps values left by an earlier reply in
					// onCommentAction from carrying into this new comment.
					activity.mCommentId = "";
					activity.mReplyUserName = "";
					activity.mReplyId = "";
					activity.showCommentInput("\u8BF7\u8F93\u5165\u8BC4\u8BBA\u5185\u5BB9");
				} else {
					// The warning shows while the stored flag is true, and it defaults to true
					// when never saved. TopicCommentWarnListener receives the same position,
					// adapter and ids that the direct branch below writes.
					if (PreferenceStore.getBoolean2(activity.mContext, "key_show_add_comment_warn", true)) {
						BaseAlertDialog.newInstance().setTitle("\u63D0\u793A")
								.setMessage("\u8BF7\u6CE8\u610F\u6587\u660E\u8BC4\u8BBA\u3002\u7CFB\u7EDF\u4F1A\u81EA\u52A8\u5C4F\u853D\u5E7F\u544A\u3001\u8272\u60C5\u3001\u53CD\u52A8\u7B49\u8FDD\u89C4\u5185\u5BB9\uFF0C\u540C\u65F6\u8BE5\u7528\u6237\u5C06\u88AB\u6C38\u4E45\u7981\u6B62\u8BC4\u8BBA")
								.setNegativeText("\u53D6\u6D88").setPositiveText("\u786E\u8BA4")
								.setOnButtonClickListener(new TopicCommentWarnListener(this, position, adapter, dynamicId, sellerId))
								.setOnDismissListener(new TopicCommentDismissListener(this)).show(activity);
					} else {
						// This is the same setup as the no-warning branch above, taken once the
						// stored warning flag is false.
						activity.mDynamicPosition = position;
						activity.mCommentAdapter = adapter;
						activity.mDynamicId = dynamicId;
						activity.mSellerId = sellerId;
						activity.mCommentId = "";
						activity.mReplyUserName = "";
						activity.mReplyId = "";
						activity.showCommentInput("\u8BF7\u8F93\u5165\u8BC4\u8BBA\u5185\u5BB9");
					}
				}
			}
		} else {
			// Logged-out users go to the login screen with no message_from extra, unlike onFollow.
			Intent intent = new Intent(activity.mContext, MainAccountLoginActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onReload() {
		// Reload hides the comment input only when the activity reports it visible; otherwise it
		// does nothing here.
		if (activity.mCommentInputVisible) {
			activity.hideCommentInput();
		}
	}

	@Override
	public void onCommentAction(DynamicCommentBean data, String sellerId, String dynamicId, DynamicCommentAdapter adapter, InnerNoScrollListView listView, int position) {
		if (AuthorityUtils.isLoggedIn()) {
			if (activity.mUserBlocked) {
				UiUtils.showCenterToast(activity.mContext, "\u56E0\u4E3A\u9891\u7E41\u53D1\u5E03\u8FDD\u89C4\u5185\u5BB9\uFF0C\u60A8\u5DF2\u88AB\u9650\u5236\u8BC4\u8BBA");
			} else {
				// The list view, adapter and position are stored before the ownership check, so
				// both the delete and reply paths have them.
				activity.mHeaderListView = listView;
				activity.mCommentAdapter = adapter;
				activity.mDynamicPosition = position;
				// data.user_id must be non-null or equals throws. A comment by the current user
				// offers deletion, while anyone else's opens a reply.
				if (data.user_id.equals(AuthorityUtils.getUserId())) {
					BaseAlertDialog.newInstance().setTitle("\u63D0\u793A").setMessage("\u5220\u9664\u6211\u7684\u8BC4\u8BBA?").setNegativeText("\u53D6\u6D88")
							.setPositiveText("\u5220\u9664").setOnButtonClickListener(new CommentDeleteConfirmListener(this, data, dynamicId)).show(activity);
				} else {
					// mCommentId receives the commenter's user_id, while mReplyId receives
					// comment_id, so keep this mapping when changing either field.
					activity.mCommentId = data.user_id;
					activity.mReplyUserName = data.user_name;
					activity.mReplyId = data.comment_id;
					activity.mDynamicId = dynamicId;
					activity.mSellerId = sellerId;
					// The input hint is a fixed prefix followed by the commenter's name.
					activity.showCommentInput((new StringBuilder()).append("\u56DE\u590D").append(data.user_name).toString());
				}
			}
		} else {
			Intent intent = new Intent(activity.mContext, MainAccountLoginActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onLike(DynamicData data) {
		// Unlike onDelete, like and unlike check neither data nor its ids and show no loading
		// dialog.
		ReqDynamicLike request = new ReqDynamicLike();
		request.setDynamicID(data.dynamicId);
		request.setSellerID(data.sellerId);
		request.setReqID(data.reqID);
		// mContext is cast to BaseActivity, so the cast throws if the context is any other type.
		GlobalBuy.getDynamicService().likeDynamic(request, new DynamicLikeCallback(this, (BaseActivity) activity.mContext));
	}

	@Override
	public void onUnlike(DynamicData data) {
		ReqDynamicUnlike request = new ReqDynamicUnlike();
		request.setReqID(data.reqID);
		request.setDynamicID(data.dynamicId);
		request.setSellerID(data.sellerId);
		GlobalBuy.getDynamicService().unlikeDynamic(request, new DynamicUnlikeCallback(this, (BaseActivity) activity.mContext));
	}

	@Override
	public void onDelete(DynamicData data) {
		// Returns silently when data is null or sellerId or dynamicId is empty.
		if (data != null && !TextUtils.isEmpty(data.sellerId) && !TextUtils.isEmpty(data.dynamicId)) {
			ReqDynamicDelete request = new ReqDynamicDelete();
			request.setDynamicId(data.dynamicId);
			request.setSellerId(data.sellerId);
			GlobalBuy.getDynamicService().deleteDynamic(request, new DynamicDeleteCallback(this, (BaseActivity) activity.mContext));
			// The dialog is created once and reused, and it is shown after the request has been
			// sent.
			if (activity.mProgressDialog == null) {
				activity.mProgressDialog = new LoadingDialog(activity.mContext);
			}
			activity.mProgressDialog.showWithMessage("\u5220\u9664\u4E2D...");
		}
	}

	@Override
	public void onFollow(DynamicData data) {
		// mPendingData is set before the login check, so the item is stored even when the user is
		// sent to log in.
		activity.mPendingData = data;
		if (AuthorityUtils.isLoggedIn()) {
			activity.collectSeller(data);
			activity.mAdapter.setHasMore(true);
		} else {
			Intent intent = new Intent(activity.mContext, MainAccountLoginActivity.class);
			// The login screen gets message_from 306 here, while the topic buttons pass 309.
			intent.putExtra("message_from", 306);
			activity.mContext.startActivity(intent);
		}
	}

	@Override
	public void onUnfollow(DynamicData data) {
		// There is no login check here, unlike onFollow.
		activity.uncollectSeller(data);
		// mPendingData is assigned only after uncollectSeller returns.
		activity.mPendingData = data;
	}

	final DynamicTopicDetailActivity activity;
}
