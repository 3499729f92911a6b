/*
 * Handles a category spinner pick on SearchQueryProductResultsActivity: stores the position in
 * categorySelection and the picked bean's id in categoryValue, then reloads the results with
 * onItemRemoved(100) unless filtersEnabled is true.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class SearchQueryCategorySelectListener implements AdapterView.OnItemSelectedListener{

    final SearchQueryProductResultsActivity activity;

    SearchQueryCategorySelectListener(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        activity.categorySelection = position;
        // The cast requires every item of the category adapter to be a SearchSortBean.
        SearchSortBean bean = (SearchSortBean) activity.categoryAdapter.getItem(position);
        activity.categoryValue = bean.id;
        if (!activity.filtersEnabled) {
            activity.onItemRemoved(100);
        }
        
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }

}
