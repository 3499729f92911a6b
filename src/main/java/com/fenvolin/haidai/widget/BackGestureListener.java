/*
 * Turns a horizontal fling on a BackGestureView into a call to its onFlingRight or onFlingLeft,
 * judged by the distance between the press and release points rather than by fling speed. The
 * other gesture callbacks do nothing and report their events as unhandled.
 */
package com.fenvolin.haidai.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;

/**
 * Gesture listener that detects left/right swipe flings on the back gesture view.
 */
class BackGestureListener implements GestureDetector.OnGestureListener {
    final BackGestureView view;

    BackGestureListener(BackGestureView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean flinged = true;
        // The swipe must cover more than a fifth of the screen width: on a 1080 px wide screen the
        // threshold is 216 px, so a 300 px move to the right calls onFlingRight.
        int minDistance = (int) (UiUtils.getScreenWidth(AppUtils.getContext()) * 0.2f);
        // If either event is missing, the fling is reported as unhandled.
        if (e1 != null && e2 != null) {
            if (e2.getX() - e1.getX() > minDistance) {
                this.view.onFlingRight();
            } else if (e1.getX() - e2.getX() > minDistance) {
                this.view.onFlingLeft();
            } else {
                flinged = false;
            }
        } else {
            flinged = false;
        }
        return flinged;
    }
}
