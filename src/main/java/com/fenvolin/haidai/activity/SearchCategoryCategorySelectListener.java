/*
 * Handles a sort spinner pick on SearchCategoryProductActivity: stores the position in
 * sortSelection and the picked bean's id in sortValue, then reloads the list with
 * onItemRemoved(100) unless filtersEnabled is true.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class SearchCategoryCategorySelectListener implements AdapterView.OnItemSelectedListener{

    final SearchCategoryProductActivity activity;

    SearchCategoryCategorySelectListener(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        activity.sortSelection = position;
        // The cast requires every item of the sort adapter to be a SearchSortBean.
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
