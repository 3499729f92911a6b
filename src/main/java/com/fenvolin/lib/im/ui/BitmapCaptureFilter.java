package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.imageinfo.ImageTransform;

/**
 * Pass-through filter that also stores the bitmap on the activity, so it can be saved later.
 */
class BitmapCaptureFilter implements ImageTransform
{
    final IMImgMsgPreviewActivity activity;

    static {
        // never executed; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    BitmapCaptureFilter(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        activity.bitmap = bitmap;
        return bitmap;
    }
}
