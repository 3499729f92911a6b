/*
 * On click, opens the post's detail screen with reqID, dynamic id and seller id as extras. It does
 * not touch clickedPosition and logs no tracking event.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicDetailActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicDetailClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final DynamicData dynamic;

    DynamicDetailClickListener(DynamicAdapter adapter, DynamicData dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, DynamicDetailActivity.class);
        intent.putExtra("reqID", this.dynamic.reqID);
        intent.putExtra("dynamic_id", this.dynamic.dynamicId);
        intent.putExtra("sellerID", this.dynamic.sellerId);
        this.adapter.context.startActivity(intent);
    }
}
