/*
 * A TabPagerAdapter for PagerTabFragment that passes each pager and tab callback on to its owner.
 * Each override calls the base class first, then the matching owner method: scrolls go to
 * onPageScrolled, page changes to onPageSelected and tab changes to selectTab. The owner's code
 * therefore runs after the base handling of the same event.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;

class PagerTabChangeListener extends TabPagerAdapter {
    final PagerTabFragment owner;

    public PagerTabChangeListener(PagerTabFragment fragment, Context context,  FragmentManager fragmentManager,  TabHost tabHost,  HorizontalScrollView horizontalScrollView,  TabWidget tabWidget,  ViewPager viewPager) {
        // All views go to TabPagerAdapter; this class keeps only the owning fragment.
        super(context, fragmentManager, tabHost, horizontalScrollView, tabWidget, viewPager);
        this.owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        this.owner.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);
        this.owner.onPageSelected(position);
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        this.owner.selectTab(tabId);
    }
}
