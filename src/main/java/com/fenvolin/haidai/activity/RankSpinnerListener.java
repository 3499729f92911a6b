/*
 * Records the chosen sort on SearchBrandActivity, storing its position and its SearchSortBean id.
 * Once firstLoad has been cleared by a touch, it also calls onItemRemoved(100).
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class RankSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SearchBrandActivity activity;

    RankSpinnerListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.sortPosition = position;
        SearchSortBean sort = (SearchSortBean) this.activity.sortAdapter.getItem(position);
        this.activity.sortValue = sort.id;
        // While firstLoad is true, for example before any filter touch, only the stored sort
        // position and value change.
        if (!this.activity.firstLoad) {
            this.activity.onItemRemoved(100);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
