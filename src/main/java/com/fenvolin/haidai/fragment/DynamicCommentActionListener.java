/*
 * Turns the actions on a dynamic-feed item into login redirects, comment input, confirm dialogs
 * and service requests for one DynamicFocusFragment. Comment and reply taps write the target
 * dynamic, seller, adapter, list position and reply fields straight into that fragment before
 * opening its comment input, so what the fragment reads afterwards is whatever was stored last.
 * The list position goes into a static field shared by every fragment instance. Like, unlike,
 * delete and comment-delete requests go to GlobalBuy services with callbacks that report back to
 * this same fragment under their own codes. Follow and unfollow are handed to the fragment.
 */
package com.fenvolin.haidai.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.adapter.DynamicActionCallback;
import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ButtonCallback;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCommentDelete;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelete;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicLike;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicUnlike;

class DynamicCommentActionListener implements DynamicActionCallback {
    /**
     * Every callback built here reaches this fragment through the listener, so the fragment is
     * both where tap state is stored and where results arrive.
     */
    final  DynamicFocusFragment fragment;
    DynamicCommentActionListener(DynamicFocusFragment fragment){
        this.fragment=fragment;
    }
    /**
     * A logged-out user is sent to the login screen, and a comment-banned user gets a toast and an
     * early return. On every other path the same fields are written before the input opens. The
     * three reply fields are set to empty strings so that a reply target left by an earlier
     * onCommentAction tap does not carry over.
     */
    @Override
    public void onCommentClick(final String sellerId, final String dynamicId, final DynamicCommentAdapter adapter,
                               final int position) {
        if (!AuthorityUtils.isLoggedIn()) {
            // 未登录
            Intent intent = new Intent(fragment.context, MainAccountLoginActivity.class);
            fragment.startIntent(intent);
        } else {
            if (fragment.commentBanned) {
                UiUtils.showCenterToast(fragment.context, "因为频繁发布违规内容，您已被限制评论");
                return;
            }
            // Users whose info has shopIsInDaigou set skip the notice dialog. Other users see it
            // only while the stored flag, which defaults to true, is still set.
            if(AuthorityUtils.getUserInfo(fragment.context).shopIsInDaigou) {
                DynamicFocusFragment.dynamicPosition = position;
                fragment.commentAdapter = adapter;
                fragment.dynamicId = dynamicId;
                fragment.sellerId = sellerId;
                fragment.replyUserId = "";
                fragment.replyUserName = "";
                fragment.replyTarget = "";
                fragment.showCommentInput("请输入评论内容");
            } else {
                // Only the positive button has a handler that stores the tap state and opens the
                // input. The cancel listener does nothing, so cancelling leaves the fragment's
                // fields as they were.
                if (PreferenceStore.getBoolean2(fragment.context,"key_show_add_comment_warn", true)) {
                    BaseAlertDialog.newInstance().setTitle("提示")
                            .setMessage("请注意文明评论。系统会自动屏蔽广告、色情、反动等违规内容，同时该用户将被永久禁止评论")
                            .setNegativeText("取消")
                            .setPositiveText("确认")
                            .setOnPositiveClickListener(new ButtonCallback() {
                                @Override
                                public void onButtonClick(View view) {
                                    // The flag is cleared first, before the tap state is copied
                                    // into the fragment.
                                    PreferenceStore.setBoolean2(fragment.context,"key_show_add_comment_warn", false);

                                    DynamicFocusFragment.dynamicPosition = position;
                                    fragment.commentAdapter = adapter;
                                    fragment.dynamicId = dynamicId;
                                    fragment.sellerId = sellerId;
                                    fragment.replyUserId = "";
                                    fragment.replyUserName = "";
                                    fragment.replyTarget = "";
                                    fragment.showCommentInput("请输入评论内容");
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            })
                            .show(fragment.getActivity());

                } else {
                    DynamicFocusFragment.dynamicPosition = position;
                    fragment.commentAdapter = adapter;
                    fragment.dynamicId = dynamicId;
                    fragment.sellerId = sellerId;
                    fragment.replyUserId = "";
                    fragment.replyUserName = "";
                    fragment.replyTarget = "";
                    GlobalBuy.e(" "+ DynamicFocusFragment.dynamicPosition + " " + fragment.dynamicId + " " + fragment.sellerId + " " + fragment.replyUserId + " "
                            + fragment.replyUserName + " " + fragment.replyTarget +" " + fragment.commentPending);
                    fragment.showCommentInput("请输入评论内容");
                }
            }
            // This line is reached on every logged-in, unbanned path, including the one that only
            // puts up the notice dialog.
            GlobalBuy.e("docomment mDynamicPosition:"+ DynamicFocusFragment.dynamicPosition);
        }
    }

    /**
     * Only closes the comment input, and only when the fragment reports that it is shown.
     */
    @Override
    public void onReload() {
        if(fragment.commentInputShown) {
            fragment.hideCommentInput();
        }
    }

    /**
     * Uses the same login and ban checks as onCommentClick. It then records the list view, adapter
     * and position for every logged-in, unbanned tap. The next step depends on whether the tapped
     * comment belongs to the current user.
     */
    @Override
    public void onCommentAction(final DynamicCommentBean bean, String sellerId, final String dynamicId,
                                DynamicCommentAdapter commentAdapter, InnerNoScrollListView
            view, int pos) {
        if (!AuthorityUtils.isLoggedIn()) {
            // 未登录
            Intent intent = new Intent(fragment.context, MainAccountLoginActivity.class);
            fragment.startIntent(intent);
        } else {
            if (fragment.commentBanned) {
                UiUtils.showCenterToast(fragment.context, "因为频繁发布违规内容，您已被限制评论");
                return;
            }
            fragment.commentListView = view;
            fragment.commentAdapter = commentAdapter;
            DynamicFocusFragment.dynamicPosition = pos;
            // The user's own comment gets a delete confirmation, and any other comment starts a
            // reply to its author.
            if (bean.user_id.equals(AuthorityUtils.getUserId())) {
                BaseAlertDialog.newInstance().setTitle("提示")
                        .setMessage("删除我的评论?")
                        .setNegativeText("取消")
                        .setPositiveText("删除")
                        .setOnPositiveClickListener(new ButtonCallback() {

                            @Override
                            public void onButtonClick(View view) {
                                // The request carries only the comment id and the dynamic id. The
                                // result reaches the fragment through CommentDeleteCallback with
                                // code 110.
                                ReqDynamicCommentDelete deleteRequest = new ReqDynamicCommentDelete();
                                deleteRequest.setCommentId(bean.comment_id);
                                deleteRequest.setDynamicId(dynamicId);
                                GlobalBuy.getDynamicCommentService()
                                        .deleteComment(deleteRequest, new CommentDeleteCallback
                                                (DynamicCommentActionListener.this, fragment));
                            }
                        })
                        .show(fragment.getActivity());

            } else {
                // The reply fields point at the tapped comment's author and id. dynamicId and
                // sellerId are refreshed as well, because this tap can belong to a different item
                // than the last onCommentClick.
                fragment.replyUserId = bean.user_id;
                fragment.replyUserName = bean.user_name;
                fragment.replyTarget = bean.comment_id;
                fragment.dynamicId = dynamicId;
                fragment.sellerId = sellerId;

                // The input hint is built from the reply target's user_name.
                fragment.showCommentInput("回复" + bean.user_name);

            }
        }
    }

    /**
     * Copies sellerId, dynamicId and reqID from the item into the request. DynamicLikeCallback
     * reports the outcome to the fragment with code 106.
     */
    @Override
    public void onLike(DynamicData data) {
        ReqDynamicLike reqDynamicLike = new ReqDynamicLike();
        reqDynamicLike.setSellerID(data.sellerId);
        reqDynamicLike.setDynamicID(data.dynamicId);
        reqDynamicLike.setReqID(data.reqID);
        GlobalBuy.getDynamicService().likeDynamic(reqDynamicLike, new DynamicLikeCallback(this,
                fragment));
    }

    /**
     * Mirrors onLike with the unlike request, and DynamicUnlikeCallback reports back with code
     * 107.
     */
    @Override
    public void onUnlike(DynamicData data) {
        ReqDynamicUnlike unlikeDynamic = new ReqDynamicUnlike();
        unlikeDynamic.setDynamicID(data.dynamicId);
        unlikeDynamic.setSellerID(data.sellerId);
        unlikeDynamic.setReqID(data.reqID);
        GlobalBuy.getDynamicService().unlikeDynamic(unlikeDynamic, new DynamicUnlikeCallback(this,
                fragment));
    }

    @Override
    public void onDelete(DynamicData data) {
        // A null item, or an empty sellerId or dynamicId, sends nothing and shows no dialog.
        if (data == null || TextUtils.isEmpty(data.sellerId) || TextUtils.isEmpty(data.dynamicId)) {
            return;
        }
        // The request is sent before the loading dialog appears. DynamicDeleteCallback reports
        // back with code 102.
        ReqDynamicDelete deleteDynamic = new ReqDynamicDelete();
        deleteDynamic.setDynamicId(data.dynamicId);
        deleteDynamic.setSellerId(data.sellerId);
        GlobalBuy.getDynamicService().deleteDynamic(deleteDynamic, new DynamicDeleteCallback(this
                , fragment));
        // The fragment's loading dialog is created on the first delete and reused on later ones.
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new LoadingDialog(fragment.context);
        }
        if (null != fragment.progressDialog) {
            fragment.progressDialog.showWithMessage("删除中...");
        }
    }

    /**
     * Sets the adapter's collected flag to true at once, without waiting for the outcome of
     * followUser.
     */
    @Override
    public void onFollow(DynamicData data) {
        fragment.followUser(data);
        fragment.dynamicAdapter.setCollected(true);
    }

    /**
     * Unlike onFollow, this leaves the adapter's collected flag alone.
     */
    @Override
    public void onUnfollow(DynamicData data) {
        fragment.unfollowUser(data);
    }
}
