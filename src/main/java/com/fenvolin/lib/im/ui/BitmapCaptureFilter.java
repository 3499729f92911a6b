/*
 * Image transform that returns each bitmap unchanged but first stores it in the preview activity's
 * bitmap field, which SaveImageRunnable later reads.
 */
package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.ImageTransform;

class BitmapCaptureFilter implements ImageTransform
{
    final IMImgMsgPreviewActivity activity;

    BitmapCaptureFilter(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        activity.bitmap = bitmap;
        return bitmap;
    }
}
