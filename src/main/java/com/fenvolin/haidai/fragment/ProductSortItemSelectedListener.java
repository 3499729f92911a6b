/*
 * Handles a pick in the sort spinner of SearchResultProductFragment. It stores the picked position
 * and the matching SearchSortBean's id as the sort value, reloads products in mode 100 unless
 * resetFiltersFlag is set, and logs an order_type click with the bean's name.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class ProductSortItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SearchResultProductFragment fragment;

    ProductSortItemSelectedListener(SearchResultProductFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        fragment.sortIndex = i;
        SearchSortBean searchsortbean = (SearchSortBean) fragment.sortAdapter.getItem(i);
        fragment.sortValue = searchsortbean.id;
        // The sort touch listener clears this flag, so a pick made after a touch reloads; while it
        // is set, only the stored index and value change.
        if (!fragment.resetFiltersFlag) {
            fragment.loadProducts(100);
        }
        ClickTracker.trackClickWithParams("order_type", ParamsBuilder.create().put("ordertype", searchsortbean.name).getParams());
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
