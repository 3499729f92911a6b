/*
 * Opens ShopDetailActivity for a quote's seller when the shop logo is tapped. It passes the seller
 * id and the adapter's requestId as read at tap time.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.model.QiugouBaojiaBean;

class ShopDetailClickListener implements View.OnClickListener {
    final QiugouBaojiaBean bean;
    final QiugouBaojiaAdapter adapter;

    ShopDetailClickListener(QiugouBaojiaAdapter adapter, final QiugouBaojiaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShopDetailActivity.class);
        // Uses the same extras as ShopNameClickListener, so a tap on the logo or on the name opens
        // the same screen.
        intent.putExtra("sellerID", bean.sellerId);
        intent.putExtra("reqID", adapter.requestId);
        adapter.context.startActivity(intent);
    }
}
