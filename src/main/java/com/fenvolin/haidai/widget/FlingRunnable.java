/*
 * Animates a fling of the image. The constructor puts the view in FLING state and starts a
 * FlingScroller whose bounds keep the image edges from entering the view. run is posted on each
 * animation frame and moves the matrix by however far the scroller moved since the previous frame.
 * It reposts itself until the scroller finishes and then drops the scroller. cancel stops it early
 * and resets the state to NONE.
 */
package com.fenvolin.haidai.widget;

import android.graphics.Matrix;

import com.fenvolin.haidai.widget.TouchImageView.State;

/**
 * A Runnable that flings the image until the view is told to stop it.
 *
 */
class FlingRunnable implements Runnable {
    final TouchImageView view;
    FlingScroller scroller;
    int lastX, lastY;

    FlingRunnable(final TouchImageView view, final int velocityX, final int velocityY) {
        this.view = view;
        view.setState(State.FLING);
        scroller = new FlingScroller(view, view.context);
        view.matrix.getValues(view.matrixValues);

        int startX = (int)view.matrixValues[Matrix.MTRANS_X];
        int startY = (int)view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // When the image is wider than the view, x may range from viewWidth - imageWidth (right
        // edge aligned) up to 0 (left edge aligned). For example, a 1500-wide image in a 1000-wide
        // view gives -500..0. Otherwise min and max both equal startX, so there is no horizontal
        // fling.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int)view.getImageWidth();
            maxX = 0;

        } else {
            maxX = startX;
            minX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int)view.getImageHeight();
            maxY = 0;

        } else {
            maxY = startY;
            minY = startY;
        }

        scroller.fling(startX, startY, velocityX, velocityY, minX,
                maxX, minY, maxY);

        lastX = startX;
        lastY = startY;
    }

    public void cancel() {
        if (scroller != null) {
            view.setState(State.NONE);
            scroller.forceFinish(true);
        }
    }

    @Override
    public void run() {
        if (view.matrixChangeListener != null) {
            view.matrixChangeListener.onMatrixChanged();
        }

        if (scroller.isFinished()) {
            scroller = null;
            return;
        }

        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrentX();
            int newY = scroller.getCurrentY();
            // postTranslate adds to the current matrix, so only the change since the previous
            // frame is applied.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTrans();
            view.setImageMatrix(view.matrix);
            view.compatPostOnAnimation(this);
        }
    }
}
