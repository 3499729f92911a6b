package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class QiugouSquareMineLoadRunnable implements Runnable
{
	final QiugouSquareMineFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	QiugouSquareMineLoadRunnable(QiugouSquareMineFragment fragment_)
	{
		this.fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideView(fragment.backToTop);
	}
}
