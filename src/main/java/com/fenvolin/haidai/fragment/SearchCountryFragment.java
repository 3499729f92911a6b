/*
 * Lays out the country search as pager tabs through PagerTabFragment, with products first and
 * sellers second. Every override except getLayoutId and getTabs only passes through to the
 * superclass.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.net.error.NetError;

import java.util.ArrayList;
import java.util.List;

public class SearchCountryFragment extends PagerTabFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ht_fragment_search_country;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDataReceived(int requestFlag, Object object) {
        super.onDataReceived(requestFlag, object);
    }

    @Override
    protected void onRequestError(int requestFlag, NetError error) {
        super.onRequestError(requestFlag, error);
    }

    @Override
    protected List<TabInfo> getTabs() {
        // List order sets the tab positions: index 0 is SearchCountryProductFragment and index 1
        // is SearchCountryShopFragment, with tags meaning "goods" and "seller".
        List<TabInfo> infoList = new ArrayList<TabInfo>();

        TabInfo info = null;
        info = new TabInfo();
        info.fragmentClass = SearchCountryProductFragment.class;
        info.tag = "商品";
        infoList.add(info);

        // Each tab needs a fresh TabInfo because the list stores references; reusing one object
        // would leave both entries pointing at the seller tab.
        info = new TabInfo();
        info.fragmentClass = SearchCountryShopFragment.class;
        info.tag = "卖家";
        infoList.add(info);

        return infoList;
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
            case 0:
                break;
        }
    }
}
