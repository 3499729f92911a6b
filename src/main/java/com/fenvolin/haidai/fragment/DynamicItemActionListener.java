/*
 * Handles actions from the post list through DynamicActionCallback: commenting, replying to or
 * deleting a comment, liking, unliking, deleting a post, and following or unfollowing a shop. The
 * comment actions make no request themselves. They store the target post, comment and adapter on
 * fragment fields and open the comment input, and AddCommentClickListener later reads those fields
 * to send. The other actions start DynamicService requests whose callbacks report back to the
 * fragment by request code. Login and the fragment's userBlocked flag gate both comment actions.
 */
package com.fenvolin.haidai.fragment;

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
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelete;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelComment;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicLike;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicUnlike;

class DynamicItemActionListener implements DynamicActionCallback {

    /**
     * Every action reads or writes state on this fragment, and the callbacks created here reach it
     * through this field.
     */
    final DynamicSelectFragment fragment;

    DynamicItemActionListener(DynamicSelectFragment parent) {
        fragment = parent;
    }

    @Override
    public void onCommentClick(final String sellerId, final String dynamicId,
            final DynamicCommentAdapter commentAdapter, final int position) {
        // When isLoggedIn() returns false, the login screen opens and nothing else happens.
        // userBlocked is checked only after that.
        if (!AuthorityUtils.isLoggedIn()) {
            Intent intent = new Intent(fragment.context, MainAccountLoginActivity.class);
            fragment.startActivity(intent);
        } else if(fragment.userBlocked){
            UiUtils.showCenterToast(fragment.context,"因为频繁发布违规内容，您已被限制评论");
        } else {
            // Users whose shop is in daigou skip the civility warning and go straight to the
            // input.
            if (AuthorityUtils.getUserInfo(fragment.context).shopIsInDaigou) {
                fragment.commentAdapter = commentAdapter;
                fragment.dynamicId = dynamicId;
                fragment.sellerId = sellerId;
                // Clearing the three reply fields makes the next send a plain comment on the post,
                // not a reply left over from an earlier onCommentAction.
                fragment.replyCommentId = "";
                fragment.replyUserName = "";
                fragment.replyUserId = "";
                fragment.dynamicPosition = position;
                fragment.showCommentInput("请输入评论内容");
            } else {
                // The warning dialog appears while the preference "key_show_add_comment_warn" is
                // true, which is also its value when unset.
                if (PreferenceStore.getBoolean2(fragment.context, "key_show_add_comment_warn", true)) {
                    BaseAlertDialog.newInstance()
                            .setTitle("提示").setMessage("请注意文明评论。系统会自动屏蔽广告、色情、反动等违规内容，同时该用户将被永久禁止评论")
                            .setNegativeText("取消").setPositiveText("确认").setOnPositiveClickListener(new ButtonCallback() {
                        @Override
                        public void onButtonClick(View v) {
                            // Same field setup as the other two branches, but it runs only if the
                            // user confirms. On cancel the fragment's comment target stays as it
                            // was.
                            fragment.commentAdapter = commentAdapter;
                            fragment.dynamicId = dynamicId;
                            fragment.sellerId = sellerId;
                            fragment.replyCommentId = "";
                            fragment.replyUserName = "";
                            fragment.replyUserId = "";
                            fragment.dynamicPosition = position;
                            fragment.showCommentInput("请输入评论内容");
                        }
                    }).show(fragment.getActivity());
                } else {
                    fragment.commentAdapter = commentAdapter;
                    fragment.dynamicId = dynamicId;
                    fragment.sellerId = sellerId;
                    fragment.replyCommentId = "";
                    fragment.replyUserName = "";
                    fragment.replyUserId = "";
                    fragment.dynamicPosition = position;
                    fragment.showCommentInput("请输入评论内容");
                }

            }
        }
    }

    @Override
    public void onReload() {
        // A reload closes an open comment input; if none is shown, it does nothing.
        if (fragment.commentInputShown) {
            fragment.hideCommentInput();
        }
    }

    @Override
    public void onCommentAction(final DynamicCommentBean dynamicCommentBean, final String sellerId,
            final String dynamicId, final DynamicCommentAdapter commentAdapter,
            final InnerNoScrollListView mInnerListView, final int position) {
        if (!AuthorityUtils.isLoggedIn()) {
            Intent intent = new Intent(fragment.context, MainAccountLoginActivity.class);
            fragment.startActivity(intent);
        } else if(fragment.userBlocked){
            UiUtils.showCenterToast(fragment.context,"因为频繁发布违规内容，您已被限制评论");
        } else {
            // These three fields are set before the branch, so both deleting and replying leave
            // the fragment pointing at this comment's list, adapter and position.
            fragment.innerListView = mInnerListView;
            fragment.commentAdapter = commentAdapter;
            fragment.dynamicPosition = position;
            // A tap on one's own comment offers deletion, and any other comment opens a reply.
            // dynamicCommentBean.user_id must be non-null, or equals throws.
            if (dynamicCommentBean.user_id.equals(AuthorityUtils.getUserId())) {
                BaseAlertDialog.newInstance()
                        .setTitle("提示").setMessage("删除我的评论?")
                        .setNegativeText("取消").setPositiveText("删除").setOnPositiveClickListener(new ButtonCallback() {
                    @Override
                    public void onButtonClick(View v) {
                        // The request is built only when the delete button is pressed, and its
                        // result reaches the fragment through DeleteCommentCallback as request
                        // code 110.
                        ReqDynamicDelComment params = new ReqDynamicDelComment();
                        params.setCommentId(dynamicCommentBean.comment_id);
                        params.setDynamicId(dynamicId);
                        params.setUss(AuthorityUtils.getKduss());
                        params.setUserId(AuthorityUtils.getUserId());
                        GlobalBuy.getDynamicService()
                                .deleteComment(params, new DeleteCommentCallback(DynamicItemActionListener.this, fragment));
                    }
                }).show(fragment.getActivity());

            } else {
                // showAndFocusCommentInput runs with the reply fields set to the tapped comment.
                // They are set again afterwards, so a later send carries replyCommentId,
                // replyUserId and replyUserName.
                fragment.replyCommentId = dynamicCommentBean.comment_id;
                fragment.replyUserName = dynamicCommentBean.user_name;
                fragment.replyUserId = dynamicCommentBean.user_id;
                fragment.dynamicId = dynamicId;
                fragment.sellerId = sellerId;
                // The hint is "回复" joined directly to the author's name, with no space between
                // them.
                fragment.showCommentInput("回复" + dynamicCommentBean.user_name);
                fragment.replyUserId = dynamicCommentBean.user_id;
                fragment.replyCommentId = dynamicCommentBean.comment_id;
                fragment.replyUserName = dynamicCommentBean.user_name;
            }
        }
    }

    @Override
    public void onLike(DynamicData item) {
        // Like and unlike both send seller id, post id and reqID taken from the item and report
        // under codes 106 and 107. The item must be non-null.
        ReqDynamicLike params = new ReqDynamicLike();
        params.setSellerID(item.sellerId);
        params.setDynamicID(item.dynamicId);
        params.setReqID(item.reqID);
        GlobalBuy.getDynamicService()
                .likeDynamic(params, new LikeCallback(this, fragment));
    }

    @Override
    public void onUnlike(DynamicData item) {
        ReqDynamicUnlike params = new ReqDynamicUnlike();
        params.setDynamicID(item.dynamicId);
        params.setSellerID(item.sellerId);
        params.setReqID(item.reqID);
        GlobalBuy.getDynamicService()
                .unlikeDynamic(params, new UnlikeCallback(this, fragment));
    }

    @Override
    public void onDelete(DynamicData item) {
        // Does nothing unless item is non-null and both sellerId and dynamicId, which the request
        // carries, are non-empty.
        if (item != null && !TextUtils.isEmpty(item.sellerId) && !TextUtils.isEmpty(item.dynamicId)) {
            ReqDynamicDelete params = new ReqDynamicDelete();
            params.setDynamicId(item.dynamicId);
            params.setSellerId(item.sellerId);
            GlobalBuy.getDynamicService()
                    .deleteDynamic(params, new DeleteDynamicCallback(this, fragment));

            // A single LoadingDialog is created lazily and kept on the fragment for reuse. It
            // shows "删除中..." while DeleteDynamicCallback waits.
            if (fragment.progressDialog == null) {
                fragment.progressDialog = new LoadingDialog(fragment.context);
            }
            fragment.progressDialog.showWithMessage("删除中...");
        }
    }

    @Override
    public void onFollow(DynamicData data) {
        // pendingData is stored first, on both branches, so the item stays on the fragment even
        // when the login screen opens instead.
        fragment.pendingData = data;
        if (!AuthorityUtils.isLoggedIn()) {
            Intent intent = new Intent(fragment.context, MainAccountLoginActivity.class);
            intent.putExtra("message_from", 304);
            // Unlike onCommentClick, this starts the login screen through fragment.context rather
            // than fragment.startActivity, and tags it with message_from 304.
            fragment.context.startActivity(intent);
        } else {
            fragment.addCollectShop(data);
            // Has-more is set to true as soon as the follow request starts, and
            // CollectShopCallback sets it back to false if the request fails.
            fragment.dynamicAdapter.setHasMore(true);
        }
    }

    @Override
    public void onUnfollow(DynamicData data) {
        // deleteCollectShop runs before pendingData is set, so it cannot read this item from
        // pendingData.
        fragment.deleteCollectShop(data);
        fragment.pendingData = data;
    }
}
