/*
 * Hosts the search results as three tabs, in this order: products, sellers and topics. Each page
 * selection sends a tracking event named after the tab's position. The chosen index is kept in a
 * static field, so onResume returns to the last tab, and onDestroyView resets it to 0.
 */
package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.lib.analysis.TrackEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment extends PagerTabNewFragment
{

    /**
     * Static, so it is shared by every instance and survives until onDestroyView sets it back to
     * 0.
     */
    private static int lastSelectedTab;


    @Override
    public void onResume() {
        super.onResume();
        setCurrentItem(lastSelectedTab);
    }


    @Override
    protected List<TabInfo> getTabs() {
        List<TabInfo> tabs = new ArrayList<TabInfo>();

        TabInfo tabInfo = new TabInfo();
        tabInfo.fragmentClass = SearchResultProductFragment.class;
        tabInfo.tag = "商品";
        tabs.add(tabInfo);

        tabInfo = new TabInfo();
        tabInfo.fragmentClass = SearchResultShopFragment.class;
        tabInfo.tag = "卖家";
        tabs.add(tabInfo);

        tabInfo = new TabInfo();
        tabInfo.fragmentClass = SearchResultTopicFragment.class;
        tabInfo.tag = "主题";
        tabs.add(tabInfo);

        return tabs;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pagertab_search_results;
    }

    @Override
    protected void onPageSelected(int position) {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setPage("SEARCH");

        // Positions 0, 1 and 2 must match the order of tabs built in getTabs. Other positions send
        // an event with no action and record no click.
        if (position == 0){
            trackEvent.setAction("item");
            ClickTracker.trackClick("item");
        } else if (position == 1){
            trackEvent.setAction("shop");
            ClickTracker.trackClick("seller");
        } else if (position == 2){
            trackEvent.setAction("topic");
            ClickTracker.trackClick("theme");
        }

        CacheManager.initWithConfig(getActivity(), trackEvent);
        super.onPageSelected(position);

        // Recorded after super.onPageSelected, so onResume restores whichever page was selected
        // last.
        lastSelectedTab = position;
    }

    @Override
    public void onDestroyView() {
        lastSelectedTab = 0;
        super.onDestroyView();
    }

}
