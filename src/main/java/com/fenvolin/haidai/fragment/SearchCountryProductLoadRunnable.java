package com.fenvolin.haidai.fragment;

class SearchCountryProductLoadRunnable implements Runnable
{
	final SearchCountryProductFragment fragment;

	SearchCountryProductLoadRunnable(SearchCountryProductFragment fragment_)
	{
		fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideBackToTop(fragment.backToTopButton);
	}
}
