package com.fenvolin.swipeback;

import android.view.View;

/**
 * Raised by SwipeBackDragCallback, each only when the layout's swipeBackListener is set.
 * onThresholdReached fires once per crossing of 0.35.
 */
public interface SwipeBackListener {

    /**
     * When the drag area is between 0 ~ 1
     *
     * @param percent 0 ~ 1
     */
    void onScrolled(float percent);

    /**
     * When the drag point first touched the edge
     */
    void onEdgeTouched();

    /**
     * When the drag is closed to finish
     */
    void onThresholdReached();

    /**
     * When the drag is released
     */
    void onViewReleased(View releasedChildView);

    /**
     * When the drag is started
     */
    void onDragStarted();
}
