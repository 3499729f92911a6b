package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Tab content for TabPagerAdapter: the pages live in the ViewPager, so each tab gets an empty
 * view of no size.
 */
class TabContentCreator implements TabHost.TabContentFactory {
    final Context context;

    TabContentCreator(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
