/*
 * Puts one API over a fling animation, choosing at construction between a Scroller below
 * Gingerbread and an OverScroller from Gingerbread on. Callers start the motion with fling, call
 * computeScrollOffset each frame, then read getCurrentX and getCurrentY for the new position, and
 * can stop early with forceFinish.
 */
package com.fenvolin.haidai.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Abstraction over the framework's Scroller and OverScroller used by the
 * image view for fling animations.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller {
    final TouchImageView imageView;
    Scroller scroller;
    OverScroller overScroller;
    /**
     * This flag is fixed in the constructor, and only the scroller that matches it is created; the
     * other stays null.
     */
    boolean useLegacyScroller;

    public FlingScroller(TouchImageView view, Context context) {
        imageView = view;

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            useLegacyScroller = true;
            scroller = new Scroller(context);
        } else {
            useLegacyScroller = false;
            overScroller = new OverScroller(context);
        }
    }

    /**
     * The final position is kept within the min and max bounds, and velocities are in pixels per
     * second.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        if (useLegacyScroller) {
            scroller.fling(startX, startY, velocityX, velocityY, minX,
                    maxX, minY, maxY);
        } else {
            overScroller.fling(startX, startY, velocityX, velocityY, minX,
                    maxX, minY, maxY);
        }
    }

    public void forceFinish(boolean finished) {
        if (useLegacyScroller) {
            scroller.forceFinished(finished);
        } else {
            overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        if (useLegacyScroller) {
            return scroller.isFinished();
        } else {
            return overScroller.isFinished();
        }
    }

    /**
     * Returns true while the animation is still running, after advancing the current position to
     * the present time.
     */
    public boolean computeScrollOffset() {
        if (useLegacyScroller) {
            return scroller.computeScrollOffset();
        } else {
            overScroller.computeScrollOffset();
            return overScroller.computeScrollOffset();
        }
    }

    /**
     * Holds the current frame's position only after computeScrollOffset has been called.
     */
    public int getCurrentX() {
        if (useLegacyScroller) {
            return scroller.getCurrX();
        } else {
            return overScroller.getCurrX();
        }
    }

    public int getCurrentY() {
        if (useLegacyScroller) {
            return scroller.getCurrY();
        } else {
            return overScroller.getCurrY();
        }
    }
}
