/*
 * Opens SearchActivity from the home fragment's activity when the view this listener is set on is
 * tapped.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.SearchActivity;

/**
 * The home page's search bar opens the search screen.
 */
class HomeSearchClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    HomeSearchClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        // Key and value are passed exactly as written, so a change to either changes what the
        // search screen receives.
        intent.putExtra("dg_seachfrom", "SEARCH");
        fragment.startActivity(intent);
    }
}
