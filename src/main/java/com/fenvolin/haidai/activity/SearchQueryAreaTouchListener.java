/*
 * Touch handler for the location spinner of SearchQueryProductResultsActivity. It reads the
 * activity's shared positions (sortIndex, categorySelection, locationSelection) to pick the row
 * view of each adapter that it restyles. It clears filtersEnabled so that
 * SearchQueryAreaSelectListener reloads the results on the next pick. All three blocks follow the
 * same steps: fetch the row, find its label, and set a text color and a right-hand arrow drawable.
 */
package com.fenvolin.haidai.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class SearchQueryAreaTouchListener implements View.OnTouchListener{
    final SearchQueryProductResultsActivity activity;

    SearchQueryAreaTouchListener(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Grays the sort and category spinners, marks the location spinner red, then logs
     * VIEW_BY_AREA. Returns false so the spinner still gets the touch and opens. The styling runs
     * for each event of the gesture; VIEW_BY_AREA is logged only on its down event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Cleared so that the next location pick reloads the list with onItemRemoved(100).
        activity.filtersEnabled = false;
        
        // The row is fetched with the spinner passed as the convertView argument and a null
        // parent. A null view skips the restyle for that spinner. A non-null view must contain
        // product_search_spinner_item_tv, because the label lookup result is used without a check.
        View l1 = activity.sortAdapter.getView(activity.sortIndex, activity.sortSpinner, null);
        if (l1 != null) {
            TextView locationTV = (TextView) l1.findViewById(R.id.product_search_spinner_item_tv);
            locationTV.setTextColor(activity.getResources().getColor(R.color.dredlight));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.spinner_gray_icon);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // sized to the drawable's minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the right-hand slot gets the arrow; the null arguments clear the left, top and
            // bottom drawables.
            locationTV.setCompoundDrawables(null, null, drawable, null);
        }
        
        View l2 = activity.categoryAdapter.getView(activity.categorySelection, activity.categorySpinner, null);
        if (l2 != null) {
            TextView locationTV = (TextView) l2.findViewById(R.id.product_search_spinner_item_tv);
            locationTV.setTextColor(activity.getResources().getColor(R.color.dredlight));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.spinner_gray_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            locationTV.setCompoundDrawables(null, null, drawable, null);
        }
        
        // Only the location adapter is told its selected position here; the sort and category
        // adapters keep theirs.
        activity.locationAdapter.setSelectedPosition(activity.locationSelection);
        View l3 = activity.locationAdapter.getView(activity.locationSelection, activity.locationSpinner, null);
        if (l3 != null) {
            TextView locationTV = (TextView) l3.findViewById(R.id.product_search_spinner_item_tv);
            locationTV.setTextColor(activity.getResources().getColor(R.color.btn_red_normal));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.spinner_red_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            locationTV.setCompoundDrawables(null, null, drawable, null);
        }
        
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        TrackEvent event1 = new TrackEvent();
    	// Source, args and label are sent as empty strings. The time is the touch time in epoch
    	// milliseconds, and the user id comes from AuthorityUtils.
    	event1.setSource("");
    	event1.setPage("searchitem");
    	event1.setEventId("VIEW_BY_AREA");
    	event1.setArgs("");
    	event1.setLabel("");
    	event1.setTime(System.currentTimeMillis());
    	event1.setUserId(AuthorityUtils.getUserId());
    	CacheManager.initWithConfig(activity.context, event1);
        }
        
        return false;
    }
}
