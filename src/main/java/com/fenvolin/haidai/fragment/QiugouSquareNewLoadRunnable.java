package com.fenvolin.haidai.fragment;

class QiugouSquareNewLoadRunnable implements Runnable
{
	final QiugouSquareNewFragment fragment;

	QiugouSquareNewLoadRunnable(QiugouSquareNewFragment fragment_)
	{
		fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideBackToTop(fragment.backToTopButton);
	}
}
