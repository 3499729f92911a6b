/*
 * Opens the profile feed screen of the user that a comment replies to, passing reply_user_id as
 * the "sellerID" extra, then logs a "hisdynamic" click with the same id as "shop_id".
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;

/**
 * 回复评论人
 */
class ReplyUserClickListener2 implements View.OnClickListener {

    final DynamicAdapter adapter;
    final DynamicCommentBean comment;

    ReplyUserClickListener2(DynamicAdapter owner, DynamicCommentBean comment) {
        this.adapter = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, MyDynamicActivity.class);
        intent.putExtra("sellerID", comment.reply_user_id);
        adapter.context.startActivity(intent);

        // UserClickListener3 logs this same event name, but with the commenter's own id.
        ClickTracker.trackClickWithParams("hisdynamic", ParamsBuilder.create().put("shop_id", comment.reply_user_id).getParams());
    }
}
