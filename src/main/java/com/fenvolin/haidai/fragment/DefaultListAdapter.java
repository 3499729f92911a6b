package com.fenvolin.haidai.fragment;

import android.content.Context;

import com.android.internal.util.Predicate;

public class DefaultListAdapter<T> extends AsyncListLoader<T>
{
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	public DefaultListAdapter(Context context)
	{
		super(context,true);
	}
}
