package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class SearchCountryProductLoadRunnable implements Runnable
{
	final SearchCountryProductFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	SearchCountryProductLoadRunnable(SearchCountryProductFragment fragment_)
	{
		fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideBackToTop(fragment.backToTopButton);
	}
}
