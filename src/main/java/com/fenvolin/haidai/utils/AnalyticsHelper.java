/*
 * Forwards an event id unchanged to FlurryAgent.logEvent, adding nothing.
 */
package com.fenvolin.haidai.utils;

import com.geili.fenvolin.flurry.android.FlurryAgent;

public final class AnalyticsHelper {
    public static void logEvent(String eventId) {
        FlurryAgent.logEvent(eventId);
    }
}
