/*
 * A ScrollView that reports scroll positions and measure passes to callbacks. It hands vertical
 * drags to a nested scrollable once that child has reached the top of the viewport. After that, a
 * downward drag with the child already at its own top still lets this view intercept. An upward
 * drag, or the child not being at its top, stops interception for the rest of the gesture.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ProductDetailScrollView extends ScrollView {
	private ScrollPositionListener scrollCallback;
	private ScrollViewListener measureCallback;
	private ScrollableChild interceptChecker;
	
	private boolean dragging = false;
	private float lastTouchY;

	public ProductDetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setScrollCallback(ScrollPositionListener callback) {
		scrollCallback = callback;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (measureCallback != null) {
			// Receives the raw measure specs before this view measures itself.
			measureCallback.onScrollChanged(this, widthMeasureSpec, heightMeasureSpec);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(final int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallback != null) {
			scrollCallback.onScrollPositionChanged(l, t, oldl, oldt);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		ScrollableChild checker = interceptChecker;
		if (checker != null) {
			View scrollView = checker.getScrollView();
			// Takes part only while the child is visible and its top is at or above this view's
			// visible top edge.
			if (scrollView != null && scrollView.getVisibility() == View.VISIBLE && scrollView.getTop() <= getScrollY() + getPaddingTop()) {
				final int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					dragging = false;
					lastTouchY = event.getY();
				}
				else {
					// Once handed over, every later event of the gesture stays with the child
					// until the next ACTION_DOWN.
					if (dragging) {
						return false;
					}
					
					if (action == MotionEvent.ACTION_MOVE) {
						// Compares against the position recorded on ACTION_DOWN, so any upward
						// finger movement since the press counts.
						boolean moved = event.getY() < lastTouchY;
						if (moved || checker.isAtTop() == false) {
							dragging = true;
							return false;
						}
					}
				}
			}
		}
		return super.onInterceptTouchEvent(event);
	}
}
