/*
 * An image transform that hands every bitmap back unchanged, so tiles shown by ImageChooserAdapter
 * get no extra processing.
 */
package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.ImageTransform;

class IdentityBitmapProcessor implements ImageTransform {

    final ImageChooserAdapter adapter;

    IdentityBitmapProcessor(ImageChooserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
