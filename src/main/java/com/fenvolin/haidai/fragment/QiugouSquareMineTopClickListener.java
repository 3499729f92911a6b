package com.fenvolin.haidai.fragment;

import android.view.View;

class QiugouSquareMineTopClickListener implements View.OnClickListener
{
	final QiugouSquareMineFragment fragment;

	QiugouSquareMineTopClickListener(QiugouSquareMineFragment fragment_)
	{
		this.fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
