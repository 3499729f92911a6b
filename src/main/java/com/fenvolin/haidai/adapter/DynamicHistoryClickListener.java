package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicHistoryClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final int position;
    final DynamicData dynamic;

    DynamicHistoryClickListener(DynamicAdapter paramDynamicAdapter, int paramInt, DynamicData paramDynamicData) {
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
        Intent localIntent = new Intent();
        localIntent.setClass(this.adapter.context, MyDynamicActivity.class);
        localIntent.putExtra("sellerID", this.dynamic.sellerId);
        localIntent.putExtra("reqID", this.dynamic.reqID);
        this.adapter.context.startActivity(localIntent);
        ClickTracker.trackClickWithParams("hisdynamic", ParamsBuilder.create().put("shop_id", this.dynamic.sellerId).getParams());
    }
}
