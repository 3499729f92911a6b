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

    DynamicCommentItemClickListener(DynamicAdapter paramDynamicAdapter, DynamicData paramDynamicData, DynamicCommentAdapter paramDynamicCommentAdapter, DynamicDetailViewHolder paramDynamicDetailViewHolder, int paramInt) {
        this.adapter = paramDynamicAdapter;
        this.dynamic = paramDynamicData;
        this.commentAdapter = paramDynamicCommentAdapter;
        this.holder = paramDynamicDetailViewHolder;
        this.position = paramInt;
    }

    /**
     * paramInt indexes commentList directly, so list rows must map one to one onto comments with
     * no header rows.
     */
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.adapter.listener.onCommentAction(this.dynamic.commentList.get(paramInt), this.dynamic.sellerId, this.dynamic.dynamicId, this.commentAdapter, this.holder.commentList, this.position);
    }
}
