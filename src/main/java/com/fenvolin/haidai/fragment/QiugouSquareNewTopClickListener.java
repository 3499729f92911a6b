package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class QiugouSquareNewTopClickListener implements View.OnClickListener
{
	final QiugouSquareNewFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	QiugouSquareNewTopClickListener(QiugouSquareNewFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
