package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class SearchCategoryRankTouchListener implements View.OnTouchListener{
    final SearchCategoryProductActivity activity;

    SearchCategoryRankTouchListener(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Runs for every MotionEvent of the gesture; only the tracking event checks the action. Returning false
     * leaves the event unconsumed, so the sort spinner still gets the touch and opens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Cleared so that the item-selected listeners reload the list with onItemRemoved(100) on the
        // next pick.
        activity.filtersEnabled = false;
        activity.sortAdapter.setSelectedPosition(activity.sortSelection);
        // The touched sort spinner gets style 1, and location and brand get style 0.
        activity.styleSpinnerItem(1, activity.sortAdapter, activity.sortSelection, activity.sortSpinner);
        activity.styleSpinnerItem(0, activity.locationAdapter, activity.locationSelection, activity.locationSpinner);
        activity.styleSpinnerItem(0, activity.brandAdapter, activity.brandSelection, activity.brandSpinner);
        
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        TrackEvent event1 = new TrackEvent();
    	event1.setSource("");
    	event1.setPage("category");
    	event1.setEventId("VIEW_BY_RANK");
    	event1.setArgs("");
    	event1.setLabel("");
    	event1.setTime(System.currentTimeMillis());
    	event1.setUserId(AuthorityUtils.getUserId());
    	CacheManager.initWithConfig(activity.context, event1);
        }
        
        return false;
    }
}
