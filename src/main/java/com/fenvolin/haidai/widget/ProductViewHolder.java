/*
 * Caches a grid cell's image and price views so recycled cells skip the lookups; it also keeps its
 * adapter.
 */
package com.fenvolin.haidai.widget;

import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder{
    final ProductGridAdapter adapter;
    WdImageView image;

    ProductViewHolder(ProductGridAdapter adapter){
        this.adapter=adapter;
    }
    TextView priceText;
}
