/*
 * Returns the tapped country to the caller. It reads the item from the activity's grouped list,
 * puts its calling code and name into a result Intent with result code 201, and closes the screen.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class CountryChildClickListener implements ExpandableListView.OnChildClickListener {
    final SelectCountryActivity activity;

    CountryChildClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {

        CountryItem item = activity.groups.get(groupPosition).get(childPosition);

        Intent intent = new Intent();
        // The number is sent as text with a plus prefix, e.g. code 44 becomes "+44".
        intent.putExtra("code", "+" + item.countryCode);
        intent.putExtra("country", item.countryName);
        activity.setResult(201, intent);
        activity.finish();
        return true;
    }
}
