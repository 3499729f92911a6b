/*
 * Forwards click events, with or without a parameter map, to the WDUT tracking library.
 */
package com.fenvolin.haidai.utils;

import com.jalnelix.android.lib.ut.WDUT;

import java.util.Map;

/**
 * 
 * Add UT log with params.
 * 
 *
 */
public class ClickTracker {

	
	public static void trackClickWithParams(String eventId, Map<String, String> params) {
		WDUT.commitClickEvent(eventId, params);
	}
	
	public static void trackClick(String eventId) {
		WDUT.commitClickEvent(eventId);
	}
	
	
}
