package com.fenvolin.haidai.fragment;

class QiugouSquareMineLoadRunnable implements Runnable
{
	final QiugouSquareMineFragment fragment;

	QiugouSquareMineLoadRunnable(QiugouSquareMineFragment fragment_)
	{
		this.fragment = fragment_;
	}
	@Override
	public void run() {
		fragment.hideView(fragment.backToTop);
	}
}
