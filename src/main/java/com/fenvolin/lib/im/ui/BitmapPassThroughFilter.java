package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.image.BitmapFilter;

/**
 * Filter that returns the bitmap unchanged and, unlike BitmapCaptureFilter, keeps no reference to
 * it.
 */
class BitmapPassThroughFilter implements BitmapFilter
{
    final IMImgMsgPreviewActivity activity;

    static {
        // never executed; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    BitmapPassThroughFilter(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public Bitmap filter(Bitmap bitmap){
        return bitmap;
    }
}
