/*
 * Opens the screen that lists one shop's posts, passing seller id and reqID, after saving the
 * tapped row as clickedPosition. It then logs a "hisdynamic" click with the shop id.
 */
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

    DynamicHistoryClickListener(DynamicAdapter adapter, int position, DynamicData dynamic) {
        this.adapter = adapter;
        this.position = position;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        this.adapter.clickedPosition = this.position;
        Intent intent = new Intent();
        // setClass on an empty intent targets the activity the same way the two-argument Intent
        // constructor does.
        intent.setClass(this.adapter.context, MyDynamicActivity.class);
        intent.putExtra("sellerID", this.dynamic.sellerId);
        intent.putExtra("reqID", this.dynamic.reqID);
        this.adapter.context.startActivity(intent);
        ClickTracker.trackClickWithParams("hisdynamic", ParamsBuilder.create().put("shop_id", this.dynamic.sellerId).getParams());
    }
}
