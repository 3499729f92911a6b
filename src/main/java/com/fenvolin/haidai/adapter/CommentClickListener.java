/*
 * Handles a tap on a post's comment button. It records its row as the adapter's clickedPosition,
 * then sends the seller id, dynamic id, the row's comment adapter and the row position to the
 * adapter's DynamicActionCallback. Finally it passes the item's string form to GlobalBuy.e.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class CommentClickListener implements View.OnClickListener {

    final DynamicAdapter adapter;
    final int position;
    final DynamicData data;
    final DynamicCommentAdapter commentAdapter;

    CommentClickListener(DynamicAdapter adapter, int position, DynamicData data, DynamicCommentAdapter commentAdapter) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.commentAdapter = commentAdapter;
    }

    @Override
    public void onClick(View v) {
        // Set before the callback runs, so code reacting to onCommentClick can read the tapped row
        // from the adapter.
        adapter.clickedPosition = position;
        adapter.listener.onCommentClick(data.sellerId, data.dynamicId, commentAdapter, position);
        GlobalBuy.e(data.toString());
    }
}
