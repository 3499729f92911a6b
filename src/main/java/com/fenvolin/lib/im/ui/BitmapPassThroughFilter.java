/*
 * Image transform that returns its input bitmap as is; unlike BitmapCaptureFilter it keeps no
 * reference and never touches its activity.
 */
package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.ImageTransform;

class BitmapPassThroughFilter implements ImageTransform
{
    final IMImgMsgPreviewActivity activity;

    BitmapPassThroughFilter(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public Bitmap transform(Bitmap bitmap){
        return bitmap;
    }
}
