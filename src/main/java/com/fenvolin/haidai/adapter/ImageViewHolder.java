/*
 * Caches the image view of one grid cell, stored as the cell's tag for reuse by ImageGridAdapter.
 */
package com.fenvolin.haidai.adapter;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ImageViewHolder {
    WdImageView imageView;

    final ImageGridAdapter owner;

    ImageViewHolder(ImageGridAdapter adapter) {
        this.owner = adapter;
    }
}
