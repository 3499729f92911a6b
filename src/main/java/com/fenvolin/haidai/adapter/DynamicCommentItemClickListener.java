/*
 * Forwards a tap on one comment under a post to the adapter's listener. It also passes the post's
 * seller and dynamic ids, the comment adapter, the holder's comment list view and the post's row
 * position.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicCommentItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicAdapter adapter;
    final DynamicData dynamic;
    final DynamicCommentAdapter commentAdapter;
    final DynamicDetailViewHolder holder;
    final int position;

    DynamicCommentItemClickListener(DynamicAdapter adapter, DynamicData dynamic, DynamicCommentAdapter commentAdapter, DynamicDetailViewHolder holder, int position) {
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.commentAdapter = commentAdapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * commentPosition indexes commentList directly, so list rows must map one to one onto comments with
     * no header rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int commentPosition, long id) {
        // The listener is called without a null check, so it must be set before any comment can be
        // tapped.
        this.adapter.listener.onCommentAction(this.dynamic.commentList.get(commentPosition), this.dynamic.sellerId, this.dynamic.dynamicId, this.commentAdapter, this.holder.commentList, this.position);
    }
}
