/*
 * Hosts a two-tab pager, sellers at position 0 and categories at position 1, plus a search button
 * that opens SearchActivity. The overrides of onCreate, onStart, onDataReceived and onRequestError
 * only call the parent.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.SearchActivity;
import com.fenvolin.net.error.NetError;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends PagerTabFragment{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_discover;
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		View searchButton=rootView.findViewById(R.id.search_button);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getContext(), SearchActivity.class);
				getContext().startActivity(intent);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDataReceived(int what, Object obj) {
		super.onDataReceived(what, obj);
	}

	@Override
	protected void onRequestError(int what, NetError error) {
		super.onRequestError(what, error);
	}

	@Override
	protected List getTabs() {
		// The order of this list fixes the page positions that onPageSelected relies on.
		List<TabInfo> items=new ArrayList<TabInfo>();
		TabInfo item=new TabInfo();
		item.fragmentClass=DiscoverShopFragment.class;
		item.tag="卖家";
		items.add(item);
		item=new TabInfo();
		item.fragmentClass=DiscoverCategoryFragment.class;
		item.tag="分类";
		items.add(item);
		return items;
	}

	@Override
	protected void onPageSelected(int position) {
		super.onPageSelected(position);
		switch(position){
		// Position 1 is the category tab from getTabs, and it is told each time it is selected.
		// The cast holds only because of that order; reordering the tabs would make it throw
		// ClassCastException.
		case 1:
			((DiscoverCategoryFragment)getFragment(position)).onTabSelected();
			break;
		}
	}
	
	
}
