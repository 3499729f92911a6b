package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class SearchCategoryBrandTouchListener implements View.OnTouchListener{
    final SearchCategoryProductActivity activity;

    SearchCategoryBrandTouchListener(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Runs for every MotionEvent of the gesture; only ACTION_DOWN is tracked. Returning false
     * leaves the event unconsumed, so the brand spinner still gets the touch and opens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Cleared so that the next brand pick reloads the list through onItemRemoved(100).
        activity.filtersEnabled = false;
        activity.styleSpinnerItem(0, activity.sortAdapter, activity.sortSelection, activity.sortSpinner);
        activity.styleSpinnerItem(0, activity.locationAdapter, activity.locationSelection, activity.locationSpinner);
        activity.brandAdapter.setSelectedPosition(activity.brandSelection);
        // The touched brand spinner gets style 1, and sort and location get style 0.
        activity.styleSpinnerItem(1, activity.brandAdapter, activity.brandSelection, activity.brandSpinner);
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        TrackEvent event1 = new TrackEvent();
    	event1.setSource("");
    	event1.setPage("searchitem");
    	event1.setEventId("VIEW_BY_BRAND");
    	event1.setArgs("");
    	event1.setLabel("");
    	event1.setTime(System.currentTimeMillis());
    	event1.setUserId(AuthorityUtils.getUserId());
    	CacheManager.initWithConfig(activity.context, event1);
        }
        
        return false;
    }
}
