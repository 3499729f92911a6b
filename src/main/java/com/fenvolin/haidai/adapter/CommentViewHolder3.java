/*
 * Holds one comment row's avatar and text views so CommentAdapter2 can rebind recycled rows.
 */
package com.fenvolin.haidai.adapter;

import android.widget.ImageView;

import com.fenvolin.haidai.widget.TextViewFixTouchConsume;

class CommentViewHolder3 {

    final CommentAdapter2 owner;

    CommentViewHolder3(CommentAdapter2 owner){
        this.owner = owner;
    }

    ImageView avatar;
    TextViewFixTouchConsume contentText;
}
