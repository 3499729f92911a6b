/*
 * Runs for every touch event on the brand spinner of SearchResultProductFragment. It clears
 * resetFiltersFlag, gives the sort and location header views one shared colour and right-hand
 * drawable, marks the current brand index as selected in brandAdapter and gives the brand header a
 * second colour and drawable. On the down event only, it logs a brand click and sends a
 * VIEW_BY_BRAND TrackEvent through CacheManager.initWithConfig. The index, adapter and spinner
 * fields it reads live on the fragment and are shared with the other filter listeners.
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

class ProductBrandTouchListener implements View.OnTouchListener {
    final SearchResultProductFragment fragment;

    ProductBrandTouchListener(SearchResultProductFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Cleared first so a selection made after this touch triggers a product reload.
        fragment.resetFiltersFlag = false;
        // Gets the sort header view for the current sort index; a null view skips the restyling.
        View view1 = fragment.sortAdapter.getView(fragment.sortIndex, fragment.sortSpinner, null);
        if (view1 != null) {
            TextView textview = (TextView) view1.findViewById(0x7f0f007a);
            textview.setTextColor(fragment.getResources().getColor(0x7f0e005f));
            Drawable drawable = fragment.getResources().getDrawable(0x7f020227);
            // Bounds must be set before setCompoundDrawables or the drawable is not drawn; the
            // minimum size is used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textview.setCompoundDrawables(null, null, drawable, null);
        }
        View view2 = fragment.locationAdapter.getView(fragment.locationIndex, fragment.locationSpinner, null);
        if (view2 != null) {
            TextView textview1 = (TextView) view2.findViewById(0x7f0f007a);
            textview1.setTextColor(fragment.getResources().getColor(0x7f0e005f));
            Drawable drawable1 = fragment.getResources().getDrawable(0x7f020227);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            textview1.setCompoundDrawables(null, null, drawable1, null);
        }
        // The brand adapter is told the current brand index before its header view is fetched and
        // restyled.
        fragment.brandAdapter.setSelectedPosition(fragment.brandIndex);
        View view3 = fragment.brandAdapter.getView(fragment.brandIndex, fragment.brandSpinner, null);
        if (view3 != null) {
            TextView textview2 = (TextView) view3.findViewById(0x7f0f007a);
            textview2.setTextColor(fragment.getResources().getColor(0x7f0e0040));
            Drawable drawable2 = fragment.getResources().getDrawable(0x7f020229);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            textview2.setCompoundDrawables(null, null, drawable2, null);
        }
        // Move and up events also arrive here, so the click and the TrackEvent are logged only on
        // the down event, once per tap.
        if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ClickTracker.trackClick("brand");
            TrackEvent trackevent = new TrackEvent();
            trackevent.setRefer("");
            trackevent.setPage("searchitem");
            trackevent.setEventId("VIEW_BY_BRAND");
            trackevent.setArgs("");
            trackevent.setExtra("");
            trackevent.setTime(System.currentTimeMillis());
            trackevent.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(fragment.context, trackevent);
        }
        // Returning false lets the spinner handle the touch too, so its list still opens.
        return false;
    }
}
