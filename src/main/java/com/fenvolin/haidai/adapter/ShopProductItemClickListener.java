/*
 * Opens ProductDetailActivity for a product tapped in a shop row's grid, passing its reqID and
 * itemID as the reqID and productID extras.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class ShopProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ShopAdapter adapter;
    final ProductGridAdapter2 productAdapter;

    ShopProductItemClickListener(ShopAdapter adapter, ProductGridAdapter2 productAdapter) {
        this.adapter = adapter;
        this.productAdapter = productAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the grid's own adapter, so the position indexes that one shop's product list;
        // a null item starts nothing.
        ProductData product = (ProductData)productAdapter.getItem(position);
        if (product != null) {
            Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
            intent.putExtra("reqID", product.reqID);
            intent.putExtra("productID", product.itemID);
            adapter.context.startActivity(intent);
        }
    }
}
