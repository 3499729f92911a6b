/*
 * Opens MyDynamicActivity for the user a comment replies to, passing reply_user_id as the sellerID
 * extra.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.model.DynamicCommentBean;

class ReplyUserClickListener implements View.OnClickListener{

    final DynamicCommentBean comment;
    final CommentAdapter2 adapter;

    ReplyUserClickListener(CommentAdapter2 adapter, DynamicCommentBean comment){
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, MyDynamicActivity.class);
        intent.putExtra("sellerID", comment.reply_user_id);
        // No NEW_TASK flag is added, so the adapter's context must be one that can start
        // activities directly.
        adapter.context.startActivity(intent);
    }
}
