package com.fenvolin.haidai.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

class SearchResultSortSelectedListener implements AdapterView.OnItemSelectedListener
{
	final SearchResultProductFragment fragment;

	SearchResultSortSelectedListener(SearchResultProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		fragment.brandIndex = pos;
		SearchSortBean sort = (SearchSortBean)fragment.brandAdapter.getItem(pos);
		fragment.brandValue = sort.name;
		
		if (!fragment.resetFiltersFlag)
			fragment.loadProducts(100);
		
		ClickTracker.trackClickWithParams("brand_type", ParamsBuilder.create().put("brandtype", sort.name).getParams());
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
