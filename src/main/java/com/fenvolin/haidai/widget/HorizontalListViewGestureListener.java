/*
 * Turns GestureDetector callbacks into HorizontalListView actions by reading and writing the
 * list's fields directly. Down and fling are handed back to the list's own methods. Scroll moves
 * the offset and the children here. Taps and long presses map the touch point to a child index and
 * report adapter positions to the list's item listeners. The scroll, tap and long-press handlers
 * call resetState first.
 */
package com.fenvolin.haidai.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener{
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView){
        this.listView=listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The scroll-state update and the TOUCH_SCROLL notification run on every scroll callback,
        // not only on the first one of a drag.
        listView.updateOnScrollStateChange(true);
        listView.fireOnScrollStateChange(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.resetState();
        // The offset and the children both move by the rounded distance. For example, a distance
        // of 2.6 adds 3 to the offset and moves the children by 3.
        listView.scrollOffset+=Math.round(distanceX);
        listView.offsetChildren(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.resetState();
        AdapterView.OnItemClickListener listener=listView.getOnItemClickListener();
        int indexUnderTouch = listView.pointToPosition((int) e.getX(), (int) e.getY());
        // Only a non-negative child index, with touch not blocked, reaches the item listener;
        // otherwise control falls through to the plain click listener check below.
        if (indexUnderTouch>=0 && !listView.touchBlocked){
            View child=listView.getChildAt(indexUnderTouch);
            // The child index becomes an adapter position by adding the first visible position;
            // for example, child 2 with firstVisiblePosition 5 reports item 7 and that item's id.
            int adapterPosition = listView.firstVisiblePosition + indexUnderTouch;
            if (listener!=null){
                listener.onItemClick(listView, child, adapterPosition, listView.adapter.getItemId(adapterPosition));
                return true;
            }
        }
        // This is the fallback when no item listener handled the tap; the list's plain click
        // listener is called, yet this path still returns false.
        if (listView.clickListener!=null && !listView.touchBlocked){
            listView.clickListener.onClick(listView);
            return false;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.resetState();
        int index=listView.pointToPosition((int) e.getX(), (int) e.getY());
        // Haptic feedback fires only when the item long-click listener returns true; long presses
        // have no fallback to a plain listener.
        if (index>=0 && !listView.touchBlocked){
            View child=listView.getChildAt(index);
            AdapterView.OnItemLongClickListener listener=listView.getOnItemLongClickListener();
            if (listener!=null){
                int adapterPosition=listView.firstVisiblePosition+index;
                boolean handled=listener.onItemLongClick(listView, child, adapterPosition, listView.adapter.getItemId(adapterPosition));
                if (handled){
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
}
