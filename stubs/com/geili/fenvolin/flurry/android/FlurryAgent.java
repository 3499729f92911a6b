// Stand-in for the Flurry analytics SDK (repackaged as com.geili.fenvolin.flurry.android), which no
// registry serves: the calls the app makes, recording nothing beyond the session state.
package com.geili.fenvolin.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private static Context sessionContext;

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        sessionContext = context;
    }

    public static void onEndSession(Context context) {
        if (sessionContext == context) {
            sessionContext = null;
        }
    }

    public static void setReportLocation(boolean report) {
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
    }

    public static void logEvent(String eventId) {
    }
}
