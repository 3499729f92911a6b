/*
 * Caches the image and price views of one product grid tile, and is stored as the tile view's tag
 * by ProductGridAdapter2.
 */
package com.fenvolin.haidai.adapter;

import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder6 {
    WdImageView image;
    TextView price;
    final ProductGridAdapter2 adapter;

    ProductViewHolder6(ProductGridAdapter2 adapter) {
        this.adapter = adapter;
    }

}
