package com.fenvolin.lib.im.ui;

import android.view.ViewTreeObserver;

import com.android.internal.util.Predicate;

/**
 * Records the image view's width and height once, on the first pre-draw, when layout has already
 * measured it.
 */
class PreviewSizeListener implements ViewTreeObserver.OnPreDrawListener
{
    final IMImgMsgPreviewActivity activity;

    static {
        // never executed; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
        // Returning true lets every draw proceed. After the first capture the listener does
        // nothing more.
        return true;
    }
}
