package com.fenvolin.haidai.events;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.lib.track.Tracker;

public final class CacheManager {

	static {
		// 条件恒为假，只是引用一下 Predicate 类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Calls init before start on the shared Tracker instance; keep that order.
	 */
	public static void initialize(final Context context) {
		Tracker.getInstance().init(context);
		Tracker.getInstance().start(context);
	}

	public static void initWithConfig(final Context context,TrackEvent config){
		Tracker.getInstance().configure(context,config);
	}
}
