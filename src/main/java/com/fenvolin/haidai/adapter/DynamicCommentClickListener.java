package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicDetailActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicCommentClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final int position;
    final DynamicData dynamic;

    DynamicCommentClickListener(DynamicAdapter paramDynamicAdapter, int paramInt, DynamicData paramDynamicData) {
        this.adapter = paramDynamicAdapter;
        this.position = paramInt;
        this.dynamic = paramDynamicData;
    }

    /**
     * The position is recorded before leaving so the adapter knows which row was opened.
     */
    @Override
    public void onClick(View paramView) {
        this.adapter.clickedPosition = this.position;
        Intent localIntent = new Intent(this.adapter.context, DynamicDetailActivity.class);
        localIntent.putExtra("sellerID", this.dynamic.sellerId);
        localIntent.putExtra("dynamic_id", this.dynamic.dynamicId);
        localIntent.putExtra("reqID", this.dynamic.reqID);
        this.adapter.context.startActivity(localIntent);
        ClickTracker.trackClickWithParams("view_comments", ParamsBuilder.create().put("dynamic_id", this.dynamic.dynamicId).getParams());
    }
}
