/*
 * Opens DynamicDetailActivity for one post, passing its request id, dynamic id and seller id as
 * extras. DynamicAdapter puts it on the whole text of posts that have no topic tag.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicDetailActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

/**
 * 跳转
 */
class DetailClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the Context that both builds and starts the Intent.
     */
    final DynamicAdapter adapter;
    final DynamicData data;

    DetailClickListener(DynamicAdapter adapter, DynamicData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DynamicDetailActivity.class);
        intent.putExtra("reqID", data.reqID);
        intent.putExtra("dynamic_id", data.dynamicId);
        intent.putExtra("sellerID", data.sellerId);
        adapter.context.startActivity(intent);
    }
}
