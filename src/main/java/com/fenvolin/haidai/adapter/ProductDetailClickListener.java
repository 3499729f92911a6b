/*
 * Opens ProductDetailActivity for a quote's item, passing the item id and the adapter's requestId.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.model.QiugouBaojiaBean;

class ProductDetailClickListener implements View.OnClickListener {
    final QiugouBaojiaBean bean;
    final QiugouBaojiaAdapter adapter;

    ProductDetailClickListener(QiugouBaojiaAdapter adapter, final QiugouBaojiaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        // requestId is read at tap time, not at bind time. It therefore reflects the latest
        // appendItems or clear, and is an empty string after clear.
        intent.putExtra("reqID", adapter.requestId);
        intent.putExtra("productID", bean.itemId);
        adapter.context.startActivity(intent);
    }
}
