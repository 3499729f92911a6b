/*
 * Holds the text view of one comment row, stored as the row's tag so DynamicCommentAdapter can
 * rebind a recycled row without a fresh lookup.
 */
package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.widget.TextViewFixTouchConsume;

class CommentViewHolder {
    TextViewFixTouchConsume contentText;

    final DynamicCommentAdapter owner;

    CommentViewHolder(DynamicCommentAdapter adapter) {
        this.owner = adapter;
    }
}
