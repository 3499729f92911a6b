/*
 * Touch listener for TouchImageView. It feeds every event to the gesture and scale detectors
 * first, then handles single-finger dragging itself while the view is not zooming. After each
 * event it applies the matrix to the image, passes the event to any user touch listener and
 * notifies the matrix change listener. It reports every event as handled.
 */
package com.fenvolin.haidai.widget;

import static com.fenvolin.haidai.widget.TouchImageView.State.DRAG;
import static com.fenvolin.haidai.widget.TouchImageView.State.FLING;
import static com.fenvolin.haidai.widget.TouchImageView.State.NONE;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Responsible for all touch events.  Handles the heavy lifting of drag and also sends
 * touch events to Scale Detector and Gesture Detector.
 *
 */
class TouchListener2 implements View.OnTouchListener {

    //
    // Remember last point position for dragging
    //
    private PointF lastTouch = new PointF();
    final TouchImageView view;

    TouchListener2(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        view.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        // During ZOOM the scale detector alone changes the matrix, so drag handling is skipped.
        if (view.state == NONE || view.state == DRAG || view.state == FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any running fling and records the start point, so the
                    // first move measures its distance from there.
                    lastTouch.set(curr);
                    if (view.flingRunnable != null) {
                        view.flingRunnable.cancel();
                    }
                    view.setState(DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (view.state == DRAG) {
                        float deltaX = curr.x - lastTouch.x;
                        float deltaY = curr.y - lastTouch.y;
                        // computeTranslation gets the finger movement along with the view and
                        // image size on that axis. Its result is posted to the matrix, and
                        // fixTrans then corrects the translation.
                        float fixTransX = view.computeTranslation(deltaX, view.viewWidth, view.getImageWidth());
                        float fixTransY = view.computeTranslation(deltaY, view.viewHeight, view.getImageHeight());
                        view.matrix.postTranslate(fixTransX, fixTransY);
                        view.fixTrans();
                        // lastTouch moves only while dragging, so each move applies just the
                        // distance since the previous move.
                        lastTouch.set(curr.x, curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    view.setState(NONE);
                    break;
            }
        }

        view.setImageMatrix(view.matrix);

        // User-defined OnTouchListener
        if (view.userTouchListener != null) {
            view.userTouchListener.onTouch(v, event);
        }

        // MatrixChangeListener is set: TouchImageView dragged by user.
        if (view.matrixChangeListener != null) {
            view.matrixChangeListener.onMatrixChanged();
        }

        //
        // indicate event was handled
        //
        return true;
    }
}
