/*
 * Hosts DiscoverCategoryFragment under a custom action bar whose search and back buttons get their
 * own listeners. onCreate sets the layout, installs the header on the inherited actionBar, then
 * adds the fragment.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.DiscoverCategoryFragment;

public class DiscoverCategoryActivity extends BaseActivity {

    Context activityContext;

    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discover_category);
        this.activityContext = this;

        //将自定义header只添加为此activity的actionbar
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = layoutInflater.inflate(R.layout.widget_action_bar_discover_category, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // lp makes the header fill the bar's width and wrap its height.
        actionBar.setCustomView(headerView, lp);

        //setup header
        View actionBarSearchButtom = headerView.findViewById(R.id.action_bar_search);
        actionBarSearchButtom.setOnClickListener(new DiscoverCategorySearchClickListener(this));
        View actionBarBackButton = headerView.findViewById(R.id.action_bar_back);
        actionBarBackButton.setOnClickListener(new DiscoverCategoryBackClickListener(this));

        //add fragment
        if (savedInstanceState == null) {
            DiscoverCategoryFragment discoverCategoryFragment = new DiscoverCategoryFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, discoverCategoryFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Reports swipe-back as disabled to BaseActivity for this screen.
        return false;
    }

}
