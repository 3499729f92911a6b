/*
 * Handles a pick in the location spinner of SearchResultProductFragment. It stores the picked
 * position and the id of the matching SearchSortBean on the fragment, reloads products in mode 100
 * unless resetFiltersFlag is set, and logs an area_country click with the bean's name.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class ProductAreaItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SearchResultProductFragment fragment;

    ProductAreaItemSelectedListener(SearchResultProductFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        fragment.locationIndex = i;
        SearchSortBean searchsortbean = (SearchSortBean) fragment.locationAdapter.getItem(i);
        fragment.locationValue = searchsortbean.id;
        // The touch listeners clear this flag, so a pick that follows a user touch reloads; while
        // the flag is set, only the stored index and id change.
        if (!fragment.resetFiltersFlag) {
            fragment.loadProducts(100);
        }
        ClickTracker.trackClickWithParams("area_country", (new ParamsBuilder()).put("country", searchsortbean.name).getParams());
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
