/*
 * Adds a floating header view to an expandable list that follows the centre of the vertical
 * scrollbar thumb and shows the item under that point. Scrolling passes through onScroll, which
 * finds the child at the thumb centre, calls the section listener when the item changes,
 * re-measures the header and places it left of the scrollbar. onMeasure saves the measure specs
 * that onScroll reuses, and onLayout reapplies the last position. awakenScrollBars makes the
 * header visible and schedules hideRunnable on hideHandler; dispatchDraw paints the header over
 * the rows, and detaching cancels the pending hide.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.fenvolin.haidai.R;

public class ExtendedListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Holds the caller's listener; the list registers itself with the superclass and forwards each
     * event here.
     */
    private AbsListView.OnScrollListener scrollListener = null;

    /**
     * The header is never added as a child, so this class measures, lays out and draws it by hand.
     */
    View headerView = null;
    /**
     * Last computed top of the header; onLayout reuses it so a layout pass keeps the header at the
     * thumb.
     */
    private int headerViewTop = 0;
    /**
     * Starts at -1 so the first item found under the thumb always counts as a change.
     */
    private int currentSectionIndex = -1;

    private SectionPositionListener sectionListener;

    private Animation showAnimation = null;
    Animation hideAnimation = null;

    private final Handler hideHandler = new Handler();
    
    /**
     * Measure specs from the last onMeasure that had both a header and an adapter; onScroll
     * re-measures the header with them.
     */
    private int measureWidthSpec;
    private int measureHeightSpec;

    private final Runnable hideRunnable = new HeaderHideRunnable(this);

    public ExtendedListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ExtendedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list must receive its own scroll events to move the header, so the public setter
        // below only stores the caller's listener.
        super.setOnScrollListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtendedListView);

        // Index 0 is the header layout, 1 the show animation and 2 the hide animation; -1 means no
        // header layout was given.
        int headerResource = a.getResourceId(0, -1);
        int show = a.getResourceId(1, R.anim.fade_in);
        int hide = a.getResourceId(2, R.anim.fade_out);
        a.recycle();

        if (headerResource != -1) {
            setHeaderLayout(headerResource);
        }

        int fadeTime = ViewConfiguration.getScrollBarFadeDuration();
        if (show > 0) {
            showAnimation = AnimationUtils.loadAnimation(getContext(), show);
        }
        if (hide > 0) {
            hideAnimation = AnimationUtils.loadAnimation(getContext(), hide);
            // The hide animation gets the platform scrollbar fade duration; the show animation
            // keeps its own.
            hideAnimation.setDuration(fadeTime);
            hideAnimation.setAnimationListener(new HeaderHideAnimationListener(this));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing is positioned without a header or with an empty list.
        if (headerView != null && totalItemCount > 0) {
            int extent = computeVerticalScrollExtent();
            int range = computeVerticalScrollRange();
            int offset = computeVerticalScrollOffset();

            int padding = getVerticalScrollbarWidth();

            // Thumb size and top scale extent and offset to the view height; with height 1000,
            // extent 200, range 1000 and offset 400, the thumb is 200 high with its top at 400.
            int thumbHeight = Math.round((float) getMeasuredHeight() * extent / range);

            int thumbTop = Math.round((float) (getMeasuredHeight() - thumbHeight) * offset / (range - extent));
            // A thumb shorter than twice the scrollbar width uses thumbTop plus that width; in the
            // example 200 >= 2 * 10, so the centre is 400 + 100 = 500.
            int center = thumbHeight >= padding*2? thumbTop+thumbHeight/2: thumbTop+padding;
            int count = getChildCount();
            for (int i=0; i<count; i++) {
                View child = getChildAt(i);
                if (child != null && center > child.getTop() && center < child.getBottom()) {
                    // The child's flat list position is its index among the visible children plus
                    // firstVisibleItem.
                    int section = firstVisibleItem+i;
                    if (currentSectionIndex != section) {
                        currentSectionIndex = section;
                        if (sectionListener != null) {
                            sectionListener.onScrollPositionChanged(this, currentSectionIndex, headerView);
                        }
                        // The listener may have changed the header's content, so it is measured
                        // again before its height is used below.
                        measureChild(headerView, measureWidthSpec, measureHeightSpec);
                    }
                    break;
                }
            }

            // The header is centred vertically on the thumb centre and its right edge sits against
            // the scrollbar.
            headerViewTop = center - headerView.getMeasuredHeight()/2;

            int left = getMeasuredWidth() - headerView.getMeasuredWidth() - getVerticalScrollbarWidth();
            headerView.layout(left, headerViewTop, headerView.getMeasuredWidth()+left, headerViewTop+headerView.getMeasuredHeight());
        }

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * A new header starts GONE and appears only when awakenScrollBars draws the scrollbars.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.headerView.setVisibility(View.GONE);
        requestLayout();
    }

    public void setHeaderLayout(int headerResource) {
        setHeaderView(LayoutInflater.from(getContext()).inflate(headerResource, this, false));
    }

    @Override
    protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
        boolean drawn = super.awakenScrollBars(startDelay, invalidate);
        if (drawn && headerView != null) {
            if (headerView.getVisibility() == View.GONE) {
                headerView.setVisibility(View.VISIBLE);
                if (showAnimation != null) {
                    headerView.startAnimation(showAnimation);
                }
            }
            // Any pending hide is removed first, so only the latest delay counts; the time base is
            // the uptime clock that postAtTime expects.
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postAtTime(hideRunnable, AnimationUtils.currentAnimationTimeMillis() + startDelay);
        }
        return drawn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (headerView != null && getAdapter() != null) {
            measureWidthSpec = widthMeasureSpec;
            measureHeightSpec = heightMeasureSpec;
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            int left = getMeasuredWidth() - headerView.getMeasuredWidth() - getVerticalScrollbarWidth();
            headerView.layout(left, headerViewTop, headerView.getMeasuredWidth()+left, headerViewTop+headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            // Drawn after the rows so the header appears on top of them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending hide from running after the view leaves the window.
        hideHandler.removeCallbacks(hideRunnable);
    }
}
