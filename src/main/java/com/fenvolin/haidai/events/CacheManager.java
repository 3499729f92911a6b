/*
 * Sets up the shared Tracker singleton with a context, initializing and then starting it, or
 * passes it a TrackEvent configuration.
 */
package com.fenvolin.haidai.events;

import android.content.Context;

import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.lib.track.Tracker;

public final class CacheManager {

	public static void initialize(final Context context) {
		Tracker.getInstance().init(context);
		Tracker.getInstance().start(context);
	}

	public static void initWithConfig(final Context context,TrackEvent config){
		Tracker.getInstance().configure(context,config);
	}
}
