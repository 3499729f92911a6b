package com.fenvolin.lib.track;

import android.app.Application;
import android.content.Context;

import com.fenvolin.lib.analysis.AnalysisAgent;

/**
 * Sends the app's track events through the analytics agent (queued and reported in batches to
 * the collection host).
 */
public class Tracker {

    private static final Tracker instance = new Tracker();

    public static Tracker getInstance() {
        return instance;
    }

    public void init(Context context) {
        AnalysisAgent.init((Application) context.getApplicationContext(), false);
    }

    /** The agent schedules its own batch reports once init has run; nothing more to start. */
    public void start(Context context) {
    }

    public void configure(Context context, TrackEvent event) {
        AnalysisAgent.sendEvent(context, event.getName(), event.toMap());
    }
}
