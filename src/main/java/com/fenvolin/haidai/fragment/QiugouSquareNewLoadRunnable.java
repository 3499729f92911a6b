package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class QiugouSquareNewLoadRunnable implements Runnable
{
	final QiugouSquareNewFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	QiugouSquareNewLoadRunnable(QiugouSquareNewFragment fragment_)
	{
		fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideBackToTop(fragment.backToTopButton);
	}
}
