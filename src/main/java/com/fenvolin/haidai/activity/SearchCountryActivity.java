/*
 * Hosts a SearchCountryFragment in the left_drawer container and takes its title from the intent's
 * "title" extra.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.SearchCountryFragment;

public class SearchCountryActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_country_list_layout);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SearchCountryFragment categoryFragment = new SearchCountryFragment();
            ft.add(R.id.left_drawer,categoryFragment);
            ft.commit();
        }
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Turns swipe-back off for this screen.
     */
    @Override
    public boolean isSwipeBackEnabled()
    {
        return false;
    }
}
