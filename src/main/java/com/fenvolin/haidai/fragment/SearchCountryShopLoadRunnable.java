package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class SearchCountryShopLoadRunnable implements Runnable
{
	final SearchCountryShopFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	SearchCountryShopLoadRunnable(SearchCountryShopFragment fragment_)
	{
		fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideBackToTop(fragment.backToTopButton);
	}
}
