package com.fenvolin.lib.im.ui;

import android.support.v4.app.FragmentActivity;

import com.android.internal.util.Predicate;

public class PluginStubFragmentActivity_ extends FragmentActivity {

	static {
		// Never runs; only keeps a reference to Predicate.
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

}
