package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicDetailActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicDetailClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final DynamicData dynamic;

    DynamicDetailClickListener(DynamicAdapter paramDynamicAdapter, DynamicData paramDynamicData) {
        this.adapter = paramDynamicAdapter;
        this.dynamic = paramDynamicData;
    }

    /**
     * Unlike the other click handlers, this one leaves clickedPosition unchanged.
     */
    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.adapter.context, DynamicDetailActivity.class);
        localIntent.putExtra("reqID", this.dynamic.reqID);
        localIntent.putExtra("dynamic_id", this.dynamic.dynamicId);
        localIntent.putExtra("sellerID", this.dynamic.sellerId);
        this.adapter.context.startActivity(localIntent);
    }
}
