package com.fenvolin.haidai.widget;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animation runner that interpolates zoom and translation over time on a
 * {@link TouchImageView}, moving the focus point towards the centre of the view.
 */
class ZoomAnimator implements Runnable {
    /**
     * Milliseconds that an animation takes to complete.
     */
    final static float ZOOM_TIME = 500;

    private float startScale;
    private float targetScale;
    private float focusX;
    private float focusY;
    private PointF startPoint;
    private PointF endPoint;
    private long startTime;
    private AccelerateDecelerateInterpolator interpolator;
    private final boolean stretchImageToSuper;
    final TouchImageView imageView;

    ZoomAnimator(TouchImageView view, float targetZoom, float focusx,
                 float focusy, boolean stretch) {
        imageView = view;
        interpolator = new AccelerateDecelerateInterpolator();
        // Creating the animator switches the view to ANIMATE_ZOOM at once. run() restores NONE
        // when the fraction reaches 1.
        view.setState(TouchImageView.State.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        startScale = view.currentZoom;
        targetScale = targetZoom;
        stretchImageToSuper = stretch;
        // The focus is kept in bitmap coordinates so it stays on the same image pixel while the
        // scale changes.
        PointF bitmapPoint = view.getBitmapPoint(focusx, focusy, false);
        this.focusX = bitmapPoint.x;
        this.focusY = bitmapPoint.y;
        startPoint = view.bitmapToViewPoint(this.focusX, this.focusY);
        // The focus point travels from its starting screen position to the view centre.
        endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    @Override
    public void run() {
        float t = getElapsedFraction();
        // The factor is relative to the current scale, not absolute. For example, start 1, target
        // 3 and t 0.5 want scale 2; at a current scale of 1.5 the factor is 2/1.5, about 1.33.
        double targetZoom = interpolateScale(t);
        imageView.scaleImage(targetZoom, focusX, focusY, stretchImageToSuper);
        applyTranslation(t);

        // Translation is applied before clamping, and the matrix reaches the view only after both.
        imageView.fixTrans();
        imageView.setImageMatrix(imageView.matrix);

        if (imageView.matrixChangeListener != null) {
            imageView.matrixChangeListener.onMatrixChanged();
        }

        // Reposts itself until the eased fraction reaches 1, which takes about ZOOM_TIME, 500 ms.
        if (t < 1f) {
            imageView.compatPostOnAnimation(this);
        } else {
            imageView.setState(TouchImageView.State.NONE);
        }
    }

    /**
     * Translates the matrix so that the focus point moves from its start
     * position towards the centre of the view as the animation progresses.
     *
     * @param t float between 0 and 1 inclusive, representing how far into the
     *          animation we are
     */
    private void applyTranslation(float t) {
        float targetX = startPoint.x + (endPoint.x - startPoint.x) * t;
        float targetY = startPoint.y + (endPoint.y - startPoint.y) * t;
        // After zooming, the focus point's current view position is moved onto the interpolated
        // target.
        PointF delta = imageView.bitmapToViewPoint(focusX, focusY);
        imageView.matrix.postTranslate(targetX - delta.x, targetY - delta.y);
    }

    /**
     * Interpolate between where the animation started and where it
     * should end.
     *
     * @param t float between 0 and 1 inclusive, representing how far into the
     *          animation we are
     * @return double the zoom factor to apply to the current scale
     */
    private double interpolateScale(float t) {
        return (double) (startScale + t * (targetScale - startScale)) / imageView.currentZoom;
    }

    /**
     * Return the current time's fraction in the interpolation.
     *
     * @return float current time's fraction in the interpolation
     */
    private float getElapsedFraction() {
        // Capped at 1 so the animation ends exactly at the target. For example, 250 ms gives 0.5,
        // which this interpolator also maps to 0.5.
        float linearTime = Math.min(1f, (float) (System.currentTimeMillis() - startTime) / ZOOM_TIME);
        return interpolator.getInterpolation(linearTime);
    }
}
