package com.fenvolin.haidai.adapter;

import com.android.internal.util.Predicate;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Holds the image view of one grid cell. It is stored as the cell's tag and reused on recycling.
 */
class ImageViewHolder {
    WdImageView imageView;

    final ImageGridAdapter owner;

    static {
        // Never runs; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ImageViewHolder(ImageGridAdapter adapter) {
        this.owner = adapter;
    }
}
