/*
 * Keeps one ConnectionKickHandler per activity instance in a static HashMap, keyed by class name
 * plus identity hash. register reuses or creates the handler and registers its receiver.
 * unregister detaches the receiver and drops the map entry.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

class ConnectionKickRegistry {

    private static Map<String, ConnectionKickHandler> receivers = new HashMap<String, ConnectionKickHandler>();

    /**
     * Handlers are keyed by activity instance, so each live instance of a class gets a handler and
     * receiver of its own.
     */
    public static void register(Activity activity) {

    	// Example key: the activity's class name, then @, then the decimal identity hash of that
    	// instance.
    	String activityName = activity.getClass().getName() + "@" + System.identityHashCode(activity);
    	
        ConnectionKickHandler handler = receivers.get(activityName);
        if (handler == null) {
            handler = new ConnectionKickHandler(activity);
            receivers.put(activityName, handler);
        }
        handler.register();
    }

    public static void unregister(Activity activity) {

    	String activityName = activity.getClass().getName() + "@" + System.identityHashCode(activity);
    	
        ConnectionKickHandler handler = receivers.get(activityName);
        if (handler != null) {
            handler.unregister();
            // Removing the entry means a later register for the same instance starts with a fresh
            // handler.
            receivers.remove(activityName);
        }
    }
}
