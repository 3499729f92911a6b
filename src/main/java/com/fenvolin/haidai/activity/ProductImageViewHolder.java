/*
 * Keeps the image view of one product-image grid cell so the cell view can be reused.
 */
package com.fenvolin.haidai.activity;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductImageViewHolder {
    WdImageView imageView;
    final ImageGridAdapter2 owner;

    ProductImageViewHolder(ImageGridAdapter2 owner) {
        this.owner = owner;
    }
}
