/*
 * Handles taps on the right cell of a two-product row. Outside edit mode it opens the product's
 * detail screen; in edit mode it toggles selection using itemLayout2, the right cell's layout, as
 * the selected-state view.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

class ProductRightClickListener implements View.OnClickListener{
    final ProductTwoColsAdapter adapter;
    final ProductData product;
    final ProductViewHolder5 holder;

    ProductRightClickListener(ProductTwoColsAdapter adapter,ProductData product,ProductViewHolder5 holder){
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.editMode) {
            adapter.openProductDetail(product);
        } else {
            adapter.toggleSelection(holder.itemLayout2, product);
        }
    }
}
