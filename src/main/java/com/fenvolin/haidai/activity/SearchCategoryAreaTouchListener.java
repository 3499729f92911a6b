package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class SearchCategoryAreaTouchListener implements View.OnTouchListener{
    final SearchCategoryProductActivity activity;

    SearchCategoryAreaTouchListener(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Runs for every MotionEvent of the gesture; only the tracking event checks the action. Returning false
     * leaves the event unconsumed, so the location spinner still gets the touch and opens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Cleared so that the next location pick reloads the list through onItemRemoved(100).
        activity.filtersEnabled = false;
        activity.styleSpinnerItem(0, activity.sortAdapter, activity.sortSelection, activity.sortSpinner);
        activity.locationAdapter.setSelectedPosition(activity.locationSelection);
        // The touched location spinner gets style 1, and sort and brand get style 0.
        activity.styleSpinnerItem(1, activity.locationAdapter, activity.locationSelection, activity.locationSpinner);
        activity.styleSpinnerItem(0, activity.brandAdapter, activity.brandSelection, activity.brandSpinner);
        
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        TrackEvent event1 = new TrackEvent();
    	event1.setSource("");
    	event1.setPage("category");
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
