/*
 * Opens the product detail screen for the product in the right half of a ProductGridAdapter4 row.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class RightProductClickListener2 implements View.OnClickListener{

    final ProductData product;
    final ProductGridAdapter4 adapter;

    RightProductClickListener2(ProductGridAdapter4 adapter, ProductData product){
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(adapter.context, ProductDetailActivity.class);
        // Prefers the product's own reqID and falls back to the adapter's reqId when it is null or
        // empty.
        intent.putExtra("reqID",TextUtils.isEmpty(product.reqID)? adapter.reqId:product.reqID);
        intent.putExtra("productID",product.itemID);
        // NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
