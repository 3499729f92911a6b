package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Holds a WdImageView next to the PublishImagesAdapter it belongs to. The adapter is set once and
 * never reassigned.
 */
class ImageHolder {
    final PublishImagesAdapter parent;
    WdImageView imageView;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ImageHolder(PublishImagesAdapter parent) {
        this.parent = parent;
    }
}
