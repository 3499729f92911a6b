/*
 * Handles a location spinner pick on SearchQueryProductResultsActivity: stores the position in
 * locationSelection and the picked bean's id in locationValue, then reloads the results with
 * onItemRemoved(100) unless filtersEnabled is true.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class SearchQueryAreaSelectListener implements AdapterView.OnItemSelectedListener{

    final SearchQueryProductResultsActivity activity;

    SearchQueryAreaSelectListener(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        activity.locationSelection = position;
        // The cast requires every item of the location adapter to be a SearchSortBean.
        SearchSortBean bean = (SearchSortBean) activity.locationAdapter.getItem(position);
        activity.locationValue = bean.id;
        if (!activity.filtersEnabled) {
            activity.onItemRemoved(100);
        }
        
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }

}
