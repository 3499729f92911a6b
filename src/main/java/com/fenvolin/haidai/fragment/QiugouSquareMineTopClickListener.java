package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class QiugouSquareMineTopClickListener implements View.OnClickListener
{
	final QiugouSquareMineFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	QiugouSquareMineTopClickListener(QiugouSquareMineFragment fragment_)
	{
		this.fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
