package com.fenvolin.lib.track;

import android.content.Context;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.analysis.AnalysisLog;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.LocationInfo;

/**
 * Records the app's tracked user actions as analytics events, batched.
 */
public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (ContextHolder.context == null) {
            ContextHolder.setContext(context);
        }
    }

    /** Starts a tracking session (the analytics' config and session). */
    public void start(Context context) {
        AnalysisAgent.onResume(context, LocationInfo.getAppKey());
    }

    /** Records the event: its id (or action) as the event id, its fields as parameters. */
    public void configure(Context context, TrackEvent event) {
        AnalysisAgent.sendEvent(context, event.getEventKey(), AnalysisLog.POLICY_BATCH, event.toParams());
    }
}
