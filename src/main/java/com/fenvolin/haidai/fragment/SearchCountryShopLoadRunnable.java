package com.fenvolin.haidai.fragment;

class SearchCountryShopLoadRunnable implements Runnable
{
	final SearchCountryShopFragment fragment;

	SearchCountryShopLoadRunnable(SearchCountryShopFragment fragment_)
	{
		fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideBackToTop(fragment.backToTopButton);
	}
}
