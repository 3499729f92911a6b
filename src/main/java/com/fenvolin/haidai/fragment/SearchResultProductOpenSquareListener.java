package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.QiugouSquareActivity;

class SearchResultProductOpenSquareListener implements View.OnClickListener
{
	final SearchResultProductFragment fragment;

	SearchResultProductOpenSquareListener(SearchResultProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.context, QiugouSquareActivity.class);
	    intent.putExtra("reqID", fragment.requestId);
		fragment. context.startActivity(intent);
	}
}
