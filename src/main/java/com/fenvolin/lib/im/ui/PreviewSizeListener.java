/*
 * Pre-draw listener that, whenever sizeReady is false, records the preview image view's width and
 * height and sets the flag; returning true lets every draw proceed.
 */
package com.fenvolin.lib.im.ui;

import android.view.ViewTreeObserver;

class PreviewSizeListener implements ViewTreeObserver.OnPreDrawListener
{
    final IMImgMsgPreviewActivity activity;

    PreviewSizeListener(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (!activity.sizeReady) {
            activity.sizeReady = true;
            activity.imageWidth = activity.imageView.getWidth();
            activity.imageHeight = activity.imageView.getHeight();
        }
        return true;
    }
}
