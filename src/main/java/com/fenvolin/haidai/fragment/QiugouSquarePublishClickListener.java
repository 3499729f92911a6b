package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.QiugouPublishActivity;

class QiugouSquarePublishClickListener implements View.OnClickListener
{
	final QiugouSquareFragment fragment;

	QiugouSquarePublishClickListener(QiugouSquareFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), QiugouPublishActivity.class);
	    fragment.startActivity(intent);
	}
}
