/*
 * Extends ExpandableListView with an optional pinned header view that it measures, lays out, draws
 * above the rows and hit-tests itself. It also passes scroll callbacks through: the list registers
 * itself as its own scroll listener and forwards both callbacks to the listener the caller sets.
 * While pinnedHeader is non-null, touches inside the header's vertical span are consumed. A tap on
 * one of the header's clickable children clicks that child; otherwise, with expandOnClick set, the
 * tap toggles the group under the finger.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private final Logger2 logger = LoggerFactory2
            .getLogger(PinnedHeaderExpandableListView.class.getSimpleName());
	
	private View pinnedHeader;
	private int headerWidth;
	private int headerHeight;
	private View pressedHeader;
	private boolean headerPressed = false;
	/**
	 * When true, a header tap that lands on no clickable child toggles the group at the touch
	 * point.
	 */
	protected boolean expandOnClick = true;
	private OnScrollListener scrollListener;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		setFadingEdgeLength(0);
		this.setOnScrollListener(this);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			// The header is not a list child, so it is measured here with the list's own specs.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			headerWidth = pinnedHeader.getMeasuredWidth();
			headerHeight = pinnedHeader.getMeasuredHeight();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			int top = pinnedHeader.getTop();
			// Keeps the header's current top and places it at x = 0 with its measured size.
			pinnedHeader.layout(0, top, headerWidth, headerHeight + top);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the rows so the header covers them.
		super.dispatchDraw(canvas);
		if (pinnedHeader != null) {
			View child = pinnedHeader;
			drawChild(canvas, child, getDrawingTime());
		}
	}
	
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Keeps the list itself as the real listener. A caller's listener is stored for
		// forwarding, and passing this stores null so callbacks are not forwarded back into this
		// view.
		if (listener != this) {
			this.scrollListener = listener;
		} else {
			this.scrollListener = null;
		}
		super.setOnScrollListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		final int pos = pointToPosition(x, y);
		
		// Both header edges count as inside. Events here never reach the list's own handling,
		// because the method returns true for every action.
		if (pinnedHeader != null && y >= pinnedHeader.getTop() && y <= pinnedHeader.getBottom()) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				pressedHeader = findTouchedView(pinnedHeader, x, y);
				headerPressed = true;
			}
			else if (ev.getAction() == MotionEvent.ACTION_UP) {
				View up = findTouchedView(pinnedHeader, x, y);
				// A click fires only when the press and the release land on the same clickable
				// child; the redraw covers the header's area.
				if (up == pressedHeader && pressedHeader.isClickable()) {
					pressedHeader.performClick();
					invalidate(new Rect(0, 0, headerWidth, headerHeight));
				}
				else if (this.expandOnClick) {
					// The group comes from the list row under the touch point. A value of -1 means
					// no group was resolved, and headerPressed ensures the press began on the
					// header.
					final int group = getPackedPositionGroup(getExpandableListPosition(pos));
					if (group != -1 && headerPressed) {
						if (isGroupExpanded(group)) {
							collapseGroup(group);
						}
						else {
							expandGroup(group);
						}
					}
				}
				headerPressed = false;
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Checks direct children only, from the last to the first, following the list's drawing-order
	 * setting. The first clickable child whose bounds contain the point wins, and the view itself
	 * is returned when none does. Bounds come from getLeft/getTop, which are relative to the
	 * header.
	 */
	private View findTouchedView(View view, final int x, final int y) {
		if (view instanceof ViewGroup) {
			view = (ViewGroup) view;
			int count = ((ViewGroup) view).getChildCount();
			boolean enableOrder = isChildrenDrawingOrderEnabled();
			for (int i = count - 1; i >= 0; --i) {
				final int idx = enableOrder ? getChildDrawingOrder(count, i) : i;
				final View child = ((ViewGroup) view).getChildAt(idx);
				if (isTouchInView(child, x, y)) {
					return child;
				}
			}
		}
		return view;
	}
	
	private boolean isTouchInView(View view, final int x, final int y) {
		if (view.isClickable()
				&& y >= view.getTop()
				&& y <= view.getBottom()
				&& x >= view.getLeft()
				&& x <= view.getRight()) {
			return true;
		}
		return false;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
	
}
