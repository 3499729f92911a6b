package com.fenvolin.haidai.fragment;

import android.view.View;

class QiugouSquareNewTopClickListener implements View.OnClickListener
{
	final QiugouSquareNewFragment fragment;

	QiugouSquareNewTopClickListener(QiugouSquareNewFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
