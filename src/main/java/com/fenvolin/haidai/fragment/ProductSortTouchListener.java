/*
 * Shares its fields with the other filter listeners: it reads each spinner's index, adapter and
 * parent spinner from SearchResultProductFragment and calls getView on each adapter to reach the
 * header text view. Before any restyling it clears resetFiltersFlag, and it returns false so the
 * spinner keeps its own touch handling. The down-event record is a VIEW_BY_RANK TrackEvent sent
 * through CacheManager.initWithConfig, followed by an order click.
 */
package com.fenvolin.haidai.fragment;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.lib.analysis.TrackEvent;

/**
 * Runs for every touch event on the sort spinner. It puts the location and brand headers back to
 * their idle look and marks the sort header as active; the view is logged once per tap, on its
 * down event.
 */
class ProductSortTouchListener implements View.OnTouchListener {
    final SearchResultProductFragment fragment;

    ProductSortTouchListener(SearchResultProductFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Cleared first so the sort item-selected listener reloads products for the next pick.
        fragment.resetFiltersFlag = false;
        // Gets the location header view for the current location index; a null view skips the
        // restyling.
        View view1 = fragment.locationAdapter.getView(fragment.locationIndex, fragment.locationSpinner, null);
        if (view1 != null) {
            TextView textview = (TextView) view1.findViewById(0x7f0f007a);
            textview.setTextColor(fragment.getResources().getColor(0x7f0e005f));
            Drawable drawable = fragment.getResources().getDrawable(0x7f020227);
            // setCompoundDrawables needs bounds, so the drawable is sized to its minimum width and
            // height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textview.setCompoundDrawables(null, null, drawable, null);
        }
        View view2 = fragment.brandAdapter.getView(fragment.brandIndex, fragment.brandSpinner, null);
        if (view2 != null) {
            TextView textview1 = (TextView) view2.findViewById(0x7f0f007a);
            textview1.setTextColor(fragment.getResources().getColor(0x7f0e005f));
            Drawable drawable1 = fragment.getResources().getDrawable(0x7f020227);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            textview1.setCompoundDrawables(null, null, drawable1, null);
        }
        // The sort adapter is told the current sort index before its header view is fetched and
        // given the second colour and drawable.
        fragment.sortAdapter.setSelectedPosition(fragment.sortIndex);
        View view3 = fragment.sortAdapter.getView(fragment.sortIndex, fragment.sortSpinner, null);
        if (view3 != null) {
            TextView textview2 = (TextView) view3.findViewById(0x7f0f007a);
            textview2.setTextColor(fragment.getResources().getColor(0x7f0e0040));
            Drawable drawable2 = fragment.getResources().getDrawable(0x7f020229);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            textview2.setCompoundDrawables(null, null, drawable2, null);
        }
        if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            TrackEvent trackevent = new TrackEvent();
            trackevent.setRefer("");
            trackevent.setPage("searchitem");
            trackevent.setEventId("VIEW_BY_RANK");
            trackevent.setArgs("");
            trackevent.setExtra("");
            trackevent.setTime(System.currentTimeMillis());
            trackevent.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(fragment.context, trackevent);
            ClickTracker.trackClick("order");
        }
        // False leaves the touch unconsumed so the spinner still opens its list.
        return false;
    }
}
