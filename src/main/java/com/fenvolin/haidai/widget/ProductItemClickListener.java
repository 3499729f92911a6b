/*
 * Opens ProductDetailActivity for the tapped grid cell, passing the product's reqID and itemID and
 * using the pager adapter's context. A tap whose item is null, as when the grid adapter holds no
 * list, does nothing.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class ProductItemClickListener implements AdapterView.OnItemClickListener{
    final ShopPagerAdapter pagerAdapter;
    final ProductGridAdapter adapter;

    ProductItemClickListener(ShopPagerAdapter pagerAdapter, ProductGridAdapter adapter){
        this.pagerAdapter=pagerAdapter; this.adapter=adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is looked up in the grid adapter given at construction, not through parent.
        ProductData  productData=(ProductData)adapter.getItem(position);
        if (productData!=null){
            Intent intent=new Intent(pagerAdapter.context, ProductDetailActivity.class);
            intent.putExtra("reqID", productData.reqID);
            intent.putExtra("productID", productData.itemID);
            pagerAdapter.context.startActivity(intent);
        }
    }
}
