/*
 * Opens ProductDetailActivity for the product tapped in a HomeProductSaleView list. It then
 * records a domain_item click event for that item.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class SaleProductItemClickListener implements AdapterView.OnItemClickListener {

    final HomeProductSaleView saleView;

    SaleProductItemClickListener(HomeProductSaleView view) {
        saleView = view;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item must be a ProductData or the cast throws; a null item fails on the
        // field reads below.
        ProductData product = (ProductData) saleView.adapter.getItem(position);
        Intent intent = new Intent(saleView.context, ProductDetailActivity.class);
        // The detail screen receives the request id under reqID and the item id under productID.
        intent.putExtra("reqID", product.reqID);
        intent.putExtra("productID", product.itemID);
        saleView.context.startActivity(intent);

        ClickTracker.trackClickWithParams("domain_item",
                ParamsBuilder.create()
                        .put("item_id", product.itemID)
                        .put("domain_name", "限时特卖")
                        .getParams());
    }
}
