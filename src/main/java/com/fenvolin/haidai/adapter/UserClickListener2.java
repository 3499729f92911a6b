/*
 * Opens MyDynamicActivity for a comment's author, passing user_id as the sellerID extra.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.model.DynamicCommentBean;

class UserClickListener2 implements View.OnClickListener{

    final DynamicCommentBean comment;
    final CommentAdapter2 adapter;

    UserClickListener2(CommentAdapter2 adapter, DynamicCommentBean comment){
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, MyDynamicActivity.class);
        intent.putExtra("sellerID", comment.user_id);
        // Started without NEW_TASK, so the adapter's context must be able to start activities
        // directly.
        adapter.context.startActivity(intent);
    }
}
