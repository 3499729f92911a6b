/*
 * Runs for every touch event on the location spinner of SearchResultProductFragment. It clears
 * resetFiltersFlag, gives the sort and brand header views one shared colour and right-hand
 * drawable, marks the current location index as selected in locationAdapter and gives the location
 * header a second colour and drawable. On the down event only, it logs an area click and sends a
 * VIEW_BY_AREA TrackEvent through CacheManager.initWithConfig. It reads and writes index, adapter
 * and spinner fields on the fragment, which the item-selected listeners also update.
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

class ProductAreaTouchListener implements View.OnTouchListener {
    final SearchResultProductFragment fragment;

    ProductAreaTouchListener(SearchResultProductFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Cleared first so the location item-selected listener reloads products for the pick that
        // follows this touch.
        fragment.resetFiltersFlag = false;
        // Gets the header view for the current sort index with the sort spinner as parent; when it
        // is null the restyling is skipped.
        View view1 = fragment.sortAdapter.getView(fragment.sortIndex, fragment.sortSpinner, null);
        if (view1 != null) {
            TextView textview = (TextView) view1.findViewById(0x7f0f007a);
            textview.setTextColor(fragment.getResources().getColor(0x7f0e005f));
            Drawable drawable = fragment.getResources().getDrawable(0x7f020227);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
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
        // The adapter is told the current location index before its header is fetched and
        // restyled.
        fragment.locationAdapter.setSelectedPosition(fragment.locationIndex);
        View view3 = fragment.locationAdapter.getView(fragment.locationIndex, fragment.locationSpinner, null);
        if (view3 != null) {
            TextView textview2 = (TextView) view3.findViewById(0x7f0f007a);
            textview2.setTextColor(fragment.getResources().getColor(0x7f0e0040));
            Drawable drawable2 = fragment.getResources().getDrawable(0x7f020229);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            textview2.setCompoundDrawables(null, null, drawable2, null);
        }
        // Every event of a gesture reaches this listener, such as down, move and up, so logging is
        // limited to the down event to record one entry per tap.
        if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ClickTracker.trackClick("area");
            TrackEvent trackevent = new TrackEvent();
            trackevent.setRefer("");
            trackevent.setPage("searchitem");
            trackevent.setEventId("VIEW_BY_AREA");
            trackevent.setArgs("");
            trackevent.setExtra("");
            trackevent.setTime(System.currentTimeMillis());
            trackevent.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(fragment.context, trackevent);
        }
        // Returning false leaves the event unconsumed, so the spinner still handles the touch and
        // opens its list.
        return false;
    }
}
