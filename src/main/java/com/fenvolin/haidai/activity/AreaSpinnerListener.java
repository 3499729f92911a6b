/*
 * Records the chosen area on SearchBrandActivity, storing its position and its SearchSortBean id.
 * Once firstLoad has been cleared by a touch, it also calls onItemRemoved(100).
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class AreaSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SearchBrandActivity activity;

    AreaSpinnerListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.locationPosition = position;
        SearchSortBean location = (SearchSortBean) this.activity.locationAdapter.getItem(position);
        this.activity.location = location.id;
        // While firstLoad is still true, for example before any touch on the filters, only the
        // position and id change.
        if (!this.activity.firstLoad) {
            this.activity.onItemRemoved(100);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
