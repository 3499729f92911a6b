/*
 * Keeps one purchase-image grid cell's image view in the row tag so the row can be reused.
 */
package com.fenvolin.haidai.activity;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ImageGridViewHolder {
    WdImageView imageView;

    final QiugouImagesAdapter adapter;

    ImageGridViewHolder(QiugouImagesAdapter adapter) {
        this.adapter = adapter;
    }
}
