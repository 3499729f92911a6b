/*
 * Row holder for PublishImagesAdapter that keeps one row's image view next to its adapter.
 */
package com.fenvolin.haidai.activity;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ImageHolder {
    final PublishImagesAdapter parent;
    WdImageView imageView;

    ImageHolder(PublishImagesAdapter parent) {
        this.parent = parent;
    }
}
