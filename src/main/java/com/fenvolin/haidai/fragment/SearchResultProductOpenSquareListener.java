package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.activity.QiugouSquareActivity;

class SearchResultProductOpenSquareListener implements View.OnClickListener
{
	final SearchResultProductFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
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
