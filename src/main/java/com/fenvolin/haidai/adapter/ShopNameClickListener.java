/*
 * Opens ShopDetailActivity for a quote's seller when the shop name is tapped. It passes the seller
 * id and the adapter's requestId as read at tap time.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.model.QiugouBaojiaBean;

class ShopNameClickListener implements View.OnClickListener {
    final QiugouBaojiaBean bean;
    final QiugouBaojiaAdapter adapter;

    ShopNameClickListener(QiugouBaojiaAdapter adapter, final QiugouBaojiaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShopDetailActivity.class);
        // Uses the same extras as ShopDetailClickListener, so a tap on the name or on the logo
        // opens the same screen.
        intent.putExtra("sellerID", bean.sellerId);
        intent.putExtra("reqID", adapter.requestId);
        adapter.context.startActivity(intent);
    }
}
