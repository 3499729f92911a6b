/*
 * Wraps an activity's content and drives left-edge drags through a ViewDragHelper whose callback
 * is given this layout. attachToActivity must run first, because until then contentView is null
 * and onLayout and drawChild leave the content alone. A shadow strip is drawn left of the content
 * while a drag or settle runs.
 */
package com.fenvolin.swipeback;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Takes the activity's content from the decor view and lets it be dragged off from the left
 * edge; SwipeBackDragCallback finishes the activity once the content has left the screen.
 */
public class SwipeBackLayout extends FrameLayout {
    final Activity activity;
    final ViewDragHelper dragHelper;
    final Drawable shadowDrawable;
    View contentView;
    SwipeBackListener swipeBackListener;
    float scrollPercent;
    /**
     * Read by onLayout to put the content back where the drag left it; this class never writes it
     * itself.
     */
    int contentLeft;
    int releaseOffset;
    boolean dragStarted;
    private boolean swipeEnabled = true;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        dragHelper = ViewDragHelper.create(this, new SwipeBackDragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // The strip is darkest at its right edge, next to the content, and fades to clear on the
        // left; it is 10 dp wide, e.g. 30 px at density 3.
        GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{0x33000000, 0x00000000});
        shadow.setSize((int) (10 * getResources().getDisplayMetrics().density), 0);
        shadowDrawable = shadow;
    }

    /**
     * Moves the decor view's content into this layout and puts this layout in its place; a second
     * call finds the layout attached and does nothing.
     */
    public void attachToActivity(Activity activity) {
        if (getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content, and it is removed first because a view
        // can have only one parent.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        contentView = content;
        decor.addView(this);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Always claims the event, so the helper sees the rest of the gesture.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) {
            // A relayout puts children back at their laid-out place; offsetting by the difference
            // returns the content to contentLeft, e.g. contentLeft 300 with left 0 shifts it 300
            // px right.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // Asks for another frame while the helper is still settling, so the settle animation
            // keeps running.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            shadowDrawable.setBounds(child.getLeft() - shadowDrawable.getIntrinsicWidth(),
                    child.getTop(), child.getLeft(), child.getBottom());
            shadowDrawable.draw(canvas);
        }
        return drawn;
    }
}
