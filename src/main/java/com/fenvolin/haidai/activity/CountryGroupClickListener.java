/*
 * Consumes every click on a country group header by returning true, so the list does not run its
 * default expand or collapse on tap.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.ExpandableListView;

class CountryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SelectCountryActivity activity;

    CountryGroupClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
