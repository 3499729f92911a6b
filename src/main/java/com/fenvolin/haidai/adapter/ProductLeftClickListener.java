/*
 * Handles taps on the left cell of a two-product row. Outside edit mode it opens the product's
 * detail screen through the adapter; in edit mode it toggles that product's selection, using the
 * left item layout's selected state.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

class ProductLeftClickListener implements View.OnClickListener{
    final ProductTwoColsAdapter adapter;
    final ProductData product;
    final ProductViewHolder5 holder;

    ProductLeftClickListener(ProductTwoColsAdapter adapter,ProductData product,ProductViewHolder5 holder){
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.editMode) {
            adapter.openProductDetail(product);
        } else {
            adapter.toggleSelection(holder.itemLayout, product);
        }
    }
}
