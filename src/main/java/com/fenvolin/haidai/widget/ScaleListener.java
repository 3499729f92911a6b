/*
 * Pinch-zoom handler. A scale gesture puts the view in ZOOM state, scales the image around the
 * gesture focus on each update and notifies the matrix listener. When the gesture ends, the state
 * returns to NONE. If the zoom went above maxZoom or below minZoom, an animation around the view
 * centre brings it back to the nearest bound.
 */
package com.fenvolin.haidai.widget;

import static com.fenvolin.haidai.widget.TouchImageView.State.NONE;
import static com.fenvolin.haidai.widget.TouchImageView.State.ZOOM;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom listener; animates the zoom back within its bounds when the gesture ends.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView view;

    ScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);

        // MatrixChangeListener is set: TouchImageView pinch zoomed by user.
        if (view.matrixChangeListener != null) {
            view.matrixChangeListener.onMatrixChanged();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(NONE);
        boolean animateToZoomBoundary = false;
        // A zoom within [minZoom, maxZoom] needs no correction. For example, with bounds 1 to 3, a
        // release at 3.5 animates to 3 and a release at 2 does nothing.
        float targetZoom = view.currentZoom;
        if (view.currentZoom > view.maxZoom) {
            targetZoom = view.maxZoom;
            animateToZoomBoundary = true;

        } else if (view.currentZoom < view.minZoom) {
            targetZoom = view.minZoom;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            ZoomAnimator animator = new ZoomAnimator(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            view.compatPostOnAnimation(animator);
        }
    }
}
