package com.fenvolin.lib.im.ui;

import android.app.Activity;

import com.android.internal.util.Predicate;

import java.util.HashMap;
import java.util.Map;

class ConnectionKickRegistry {

    private static Map<String, ConnectionKickHandler> receivers = new HashMap<String, ConnectionKickHandler>();

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Handlers are keyed by activity class name, so a later instance of the same class reuses the
     * handler built for the first.
     */
    public static void register(Activity activity) {

    	String activityName = activity.getClass().getName();
    	
        ConnectionKickHandler handler = receivers.get(activityName);
        if (handler == null) {
            handler = new ConnectionKickHandler(activity);
            receivers.put(activityName, handler);
        }
        // Runs on every call, even when the handler already existed.
        handler.register();
    }

    public static void unregister(Activity activity) {

    	String activityName = activity.getClass().getName();
    	
        ConnectionKickHandler handler = receivers.get(activityName);
        // Removing the entry means the next register builds a fresh handler.
        if (handler != null) {
            handler.unregister();
            receivers.remove(activityName);
        }
    }
}
