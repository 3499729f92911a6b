/*
 * Gesture callbacks for TouchImageView. Single-tap and double-tap events go first to the view's
 * doubleTapListener when one is set. A long press becomes performLongClick. A fling cancels any
 * running FlingRunnable and posts a new one on the animation loop. A double tap while the view is
 * idle toggles the zoom with an animation.
 */
package com.fenvolin.haidai.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvolin.haidai.widget.TouchImageView.State;

/**
 * Handles taps, long presses, flings and double-tap zoom for the view.
 *
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView view;

    GestureListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.doubleTapListener != null) {
            return view.doubleTapListener.onSingleTapConfirmed(e);
        }
        // Without a doubleTapListener, a confirmed single tap is reported as an ordinary click.
        return view.performClick();

    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (view.flingRunnable != null) {
            view.flingRunnable.cancel();
        }
        view.flingRunnable = new FlingRunnable(view, (int) velocityX, (int) velocityY);
        view.compatPostOnAnimation(view.flingRunnable);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onDoubleTap(e);
        }
        if (view.state == State.NONE) {
            // The zoom goes to maxZoom only when it is exactly at minZoom. From any other zoom
            // level a double tap animates back to minZoom, centred on the tap point.
            float target = (view.currentZoom == view.minZoom) ? view.maxZoom : view.minZoom;
            ZoomAnimator animator = new ZoomAnimator(view, target, e.getX(), e.getY(), false);
            view.compatPostOnAnimation(animator);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (view.doubleTapListener != null) {
            return view.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }
}
