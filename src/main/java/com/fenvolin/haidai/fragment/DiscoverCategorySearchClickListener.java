/*
 * Opens the search screen from the category fragment when its search control is clicked, tagging
 * the intent with dg_seachfrom set to search.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.SearchActivity;

class DiscoverCategorySearchClickListener implements View.OnClickListener {
    final DiscoverCategoryFragment discoverCategoryFragment;

    DiscoverCategorySearchClickListener(DiscoverCategoryFragment param) {
        discoverCategoryFragment = param;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(discoverCategoryFragment.getActivity(), SearchActivity.class);
        intent.putExtra("dg_seachfrom", "search");
        // Both building the intent and launching it use the fragment's activity, so the fragment
        // must be attached when clicked.
        discoverCategoryFragment.getActivity().startActivity(intent);
    }
}
