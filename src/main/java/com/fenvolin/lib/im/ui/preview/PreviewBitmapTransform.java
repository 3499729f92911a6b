/*
 * Image transform attached to each preview request by PreviewAdapter; it returns the loader's
 * bitmap unchanged.
 */
package com.fenvolin.lib.im.ui.preview;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.ImageTransform;

class PreviewBitmapTransform implements ImageTransform {

    final PreviewAdapter adapter;

    PreviewBitmapTransform(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
