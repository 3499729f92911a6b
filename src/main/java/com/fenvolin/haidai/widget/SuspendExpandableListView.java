package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Custom ExpandableListView which suspends the current group view on top
 */
public class SuspendExpandableListView extends ExpandableListView {

	private ViewHolderEntry mFloatingHeader;
	private boolean suspendEnabled = false;
	private boolean headerTouched = false;

	public SuspendExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSuspendEnabled(boolean enabled){
		suspendEnabled = enabled;
	}
	/**
	 * Forwards touches on the floating header to it, so its click handling works
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			if (suspendEnabled && mFloatingHeader != null) {
				View header = mFloatingHeader.view;
				float y = ev.getY();
				float x = ev.getX();

				// The header is laid out at 0,0 and only shifted by position when drawn, so
				// position is added to its top and bottom to compare against the touch point in
				// list coordinates.
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					headerTouched = x >= header.getLeft() && y >= header.getTop() + mFloatingHeader.position
							&& x < header.getRight() && y < header.getBottom() + mFloatingHeader.position;
				}
				if (headerTouched) {
					header.dispatchTouchEvent(ev);
					if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
						headerTouched = false;
					}
					// Returning true keeps the list from also handling a gesture that began on the
					// header.
					return true;
				}
			}
		} catch (Exception e) {}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if(!suspendEnabled){
			return;
		}
		int pos = getFirstVisiblePosition();
		// The header always shows the group that owns the first visible row, whether that row is a
		// group or a child.
		int group = getPackedPositionGroup(getExpandableListPosition(pos));

		ExpandableListAdapter adapter = getExpandableListAdapter();
		if (adapter == null) {
			return;
		}
		
		Object tag = null;
		if (adapter != null && adapter.getGroupCount() > group) {
			tag = adapter.getGroup(group);
		}

		// Reuse the header if the group is unchanged
		View header;
		// Groups are compared by reference, so an adapter that returns a new object for the same
		// group rebuilds the header on every draw.
		if (mFloatingHeader != null && mFloatingHeader.tag == tag) {
			header = mFloatingHeader.view;
		}
		// Otherwise, create/recycle a view
		else {
			ViewHolderEntry entry = new ViewHolderEntry();
			View recycle = mFloatingHeader != null ? mFloatingHeader.view : null;
			// The previous header view is passed as the convertView so the adapter can recycle it.
			entry.view = adapter.getGroupView(group, true, recycle, null);
			entry.tag = tag;

			mFloatingHeader = entry;
			header = entry.view;
			
			// Premeasure header
			int wSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
			// Width is forced to the list width while height is left unspecified, so the header
			// takes its natural height.
			int hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			header.measure(wSpec, hSpec);
		}

		// Position of the next group decides whether the header is pushed up
		int fvpos = getFlatListPosition(getPackedPositionForGroup(group + 1));

		// Next group is not visible
		if (fvpos > getLastVisiblePosition()) {
			if (getFirstVisiblePosition() == 0) {
				View firstView = getChildAt(0);
				if (firstView != null) {
					// At the top of the list the header follows the first row down but is never
					// drawn above 0.
					mFloatingHeader.position = Math.max(0, firstView.getTop());
				} else {
					mFloatingHeader.position = 0;
				}
			} else {
				mFloatingHeader.position = 0;
			}
		}
		// Next group is visible: push the header up when it overlaps
		else {
			// A flat position minus the first visible position gives the child index.
			int flatPos = fvpos - pos;
			View next = getChildAt(flatPos);
			if (next != null && next.getTop() < header.getMeasuredHeight()) {
				// Negative offset pushes the header up by its overlap: a 100px header with the
				// next group at 60px gives -40.
				mFloatingHeader.position = next.getTop() - header.getMeasuredHeight();
			} else {
				mFloatingHeader.position = 0;
			}
		}
		header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

		canvas.translate(0, mFloatingHeader.position);
		drawChild(canvas, header, getDrawingTime());
		// The translation is undone before the scrollbars are drawn so they stay in place over the
		// header.
		canvas.translate(0, -mFloatingHeader.position);
		onDrawScrollBars(canvas);
	}

}
