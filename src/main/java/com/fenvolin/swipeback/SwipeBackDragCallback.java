/*
 * ViewDragHelper callback for a swipe from the left edge that slides the layout's content right to
 * close the activity. Capture needs the left edge plus touch slop. Each position change writes
 * scrollPercent and contentLeft into the owning SwipeBackLayout, redraws it and notifies its
 * listener. On release, the view settles back to 0 or past the content width plus shadow, and a
 * percent of 1 or more finishes the activity. thresholdReached is the only state kept here; the
 * rest is read from or written to the layout.
 */
package com.fenvolin.swipeback;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeBackDragCallback extends ViewDragHelper.Callback {
    /**
     * True once onThresholdReached fired for the current climb past 0.35, and cleared when the
     * percent falls below it, so the listener hears each upward crossing once.
     */
    private boolean thresholdReached = false;

    final SwipeBackLayout layout;

    SwipeBackDragCallback(SwipeBackLayout swipeBackLayout) {
        this.layout = swipeBackLayout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Capture needs both dragHelper checks on EDGE_LEFT to pass for this pointer. The edge is
        // consulted only when the touch slop check passes.
        boolean movedEnough = layout.dragHelper.checkTouchSlop(ViewDragHelper.EDGE_LEFT, pointerId);
        boolean touchingEdge = false;
        if (movedEnough) {
            touchingEdge = layout.dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        return movedEnough & touchingEdge;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // ViewDragHelper needs a range above zero to allow horizontal drags, so an unmeasured
        // content view (width 0) still reports 1.
        return layout.contentView.getWidth() <= 0 ? 1 /*noneZero*/
                : layout.contentView.getWidth();
    }

    /**vertical drag is unconcerned with**/
    @Override
    public int getViewVerticalDragRange(View child) {
        // -1 is not positive, so vertical movement is never treated as a drag.
        return -1;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);

        // Example: content width 1080, shadow 40, left 392 gives 392 / 1120 = 0.35, exactly the
        // threshold.
        layout.scrollPercent = Math.abs((float) left / (layout.contentView.getWidth() + layout.shadowDrawable.getIntrinsicWidth()));
        layout.contentLeft = left;
        layout.invalidate();
        if (layout.swipeBackListener != null) {
            layout.swipeBackListener.onScrolled(layout.scrollPercent);
        }

        // Dropping below the threshold re-arms the notification for the next crossing.
        if (layout.scrollPercent < 0.35F) {
            thresholdReached = false;
        }

        // Also requires the drag state to be 1 (dragging).
        if (layout.swipeBackListener != null && layout.scrollPercent >= 0.35F && layout.dragHelper.getViewDragState() == 1 && !thresholdReached) {
            thresholdReached = true;
            layout.swipeBackListener.onThresholdReached();
        }

        // Reaching 1 needs left to equal content width plus shadow width, which the release settle
        // targets when releaseOffset is not negative. isFinishing stops later frames of the same
        // settle from calling finish again.
        if (layout.scrollPercent >= 1) {
            if (layout.activity != null && !layout.activity.isFinishing()) {
                layout.activity.finish();
            }
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if(layout.swipeBackListener != null){
            layout.swipeBackListener.onViewReleased(releasedChild);
        }
        final int childWidth = releasedChild.getWidth();

        int left = 0;
        // A release that is not moving left, with at least 0.35 scrolled, settles off screen;
        // anything else returns to 0. Example: width 1080, shadow 40, offset 0, left 500 gives
        // 0.446 and a target of 1120.
        if (xvel >= 0 && layout.scrollPercent >= 0.35F) {
            left = childWidth + layout.shadowDrawable.getIntrinsicWidth() + layout.releaseOffset;
        }

        // settleCapturedViewAt only starts the scroll; invalidate requests the redraw in which it
        // can advance.
        layout.dragHelper.settleCapturedViewAt(left, 0);
        layout.invalidate();

    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Keeps left within 0 and the child width, so content can only move right.
        return Math.min(Math.max(left, 0), child.getWidth());
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // The vertical position stays fixed at 0.
        return 0;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
    }

    @Override
    public void onEdgeTouched(int edgeFlags, int pointerId) {
        super.onEdgeTouched(edgeFlags, pointerId);
        // Notifies only for left-edge flags and when the pointer is down.
        if (layout.swipeBackListener != null && ViewDragHelper.EDGE_LEFT == (ViewDragHelper.EDGE_LEFT & edgeFlags) && layout.dragHelper.isPointerDown(pointerId)) {
            layout.swipeBackListener.onEdgeTouched();
        }
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        super.onEdgeDragStarted(edgeFlags, pointerId);
        // dragStarted is set for every edge flag, while the listener call below is limited to the
        // left edge with the pointer down.
        layout.dragStarted = true;
        if (layout.swipeBackListener != null && ViewDragHelper.EDGE_LEFT == (ViewDragHelper.EDGE_LEFT & edgeFlags) && layout.dragHelper.isPointerDown(pointerId)) {
            layout.swipeBackListener.onDragStarted();
        }
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        super.onViewCaptured(capturedChild, activePointerId);
    }
}
