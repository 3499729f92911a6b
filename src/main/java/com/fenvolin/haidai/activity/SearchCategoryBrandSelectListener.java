/*
 * Handles a brand spinner pick on SearchCategoryProductActivity: stores the position and the
 * picked bean's name, not its id, and reloads the list with onItemRemoved(100) unless
 * filtersEnabled is true.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class SearchCategoryBrandSelectListener implements AdapterView.OnItemSelectedListener{
    final SearchCategoryProductActivity activity;

    SearchCategoryBrandSelectListener(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        
        activity.brandSelection = position;
        SearchSortBean bean = (SearchSortBean) activity.brandAdapter.getItem(position);
        // The brand filter is matched by name, while the sort and location filters use the bean's
        // id.
        activity.brandValue = bean.name;
        if (!activity.filtersEnabled) {
            activity.onItemRemoved(100);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }
}
