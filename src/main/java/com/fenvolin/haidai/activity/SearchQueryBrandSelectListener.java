/*
 * Handles a pick on the sort spinner of SearchQueryProductResultsActivity. The position goes to
 * sortIndex, which the touch listeners read when they restyle the sort row, and the bean's id goes
 * to sortValue. The results reload with onItemRemoved(100) only while filtersEnabled is false.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class SearchQueryBrandSelectListener implements AdapterView.OnItemSelectedListener{

    final SearchQueryProductResultsActivity activity;

    SearchQueryBrandSelectListener(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        activity.sortIndex = position;
        SearchSortBean bean = (SearchSortBean) activity.sortAdapter.getItem(position);
        activity.sortValue = bean.id;
        if (!activity.filtersEnabled) {
            activity.onItemRemoved(100);
        }
        
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }

}
