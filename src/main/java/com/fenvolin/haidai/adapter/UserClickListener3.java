/*
 * Opens the profile feed screen of a comment's author, passing its user_id as the "sellerID"
 * extra, and logs a "hisdynamic" click with that id as "shop_id".
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;

/**
 * 评论人
 */
class UserClickListener3 implements View.OnClickListener {

    final DynamicAdapter adapter;
    final DynamicCommentBean comment;

    UserClickListener3(DynamicAdapter owner, DynamicCommentBean comment) {
        this.adapter = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, MyDynamicActivity.class);
        // ReplyUserClickListener2 does the same with the replied-to user's id; here it is the
        // commenter's own id.
        intent.putExtra("sellerID", comment.user_id);
        adapter.context.startActivity(intent);

        ClickTracker.trackClickWithParams("hisdynamic", ParamsBuilder.create().put("shop_id", comment.user_id).getParams());
    }
}
