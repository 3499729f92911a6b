/*
 * Gesture listener for a CropZoomableImageView that swallows double taps and, when tap-to-change
 * is on and a color listener is set, flips the view's color on each single tap.
 */
package com.fenvolin.haidai.imagecrop;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvolin.haidai.R;

class ViewTapListener extends GestureDetector.SimpleOnGestureListener {

    final CropZoomableImageView view;


    ViewTapListener(CropZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean ret = true;
        if (view.tapToChangeColor && view.colorListener != null) {
            // currentColor holds a resource id: scanner_line becomes crop_scan_line and any other
            // id becomes scanner_line, then the listener gets the resolved color value.
            if (view.currentColor == R.color.scanner_line) {
                view.currentColor = R.color.crop_scan_line;
            } else {
                view.currentColor = R.color.scanner_line;
            }
            view.colorListener.onColorChanged(view.getResources().getColor(view.currentColor));
        } else {
            // Otherwise the default handling decides whether the tap is consumed.
            ret = super.onSingleTapUp(e);
        }
        return ret;
    }
}
