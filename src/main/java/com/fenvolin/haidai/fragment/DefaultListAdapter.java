package com.fenvolin.haidai.fragment;

import android.content.Context;

public class DefaultListAdapter<T> extends AsyncListLoader<T>
{
	public DefaultListAdapter(Context context)
	{
		super(context,true);
	}
}
