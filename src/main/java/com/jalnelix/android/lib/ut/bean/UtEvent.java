/*
 * Each override calls the EventBuilder setter and returns this as a UtEvent. A chain started with
 * new UtEvent() therefore keeps that type through every setter. The values themselves are stored
 * by EventBuilder.
 */
package com.jalnelix.android.lib.ut.bean;

import java.util.HashMap;

/**
 * An {@link EventBuilder} whose setters keep the UtEvent type, for callers that chain them.
 */
public class UtEvent extends EventBuilder {

    @Override
    public UtEvent setPageName(String pageName) {
        super.setPageName(pageName);
        return this;
    }

    @Override
    public UtEvent setEventType(int eventType) {
        super.setEventType(eventType);
        return this;
    }

    @Override
    public UtEvent setProperties(HashMap<String, String> properties) {
        super.setProperties(properties);
        return this;
    }

    @Override
    public UtEvent setEventName(String eventName) {
        super.setEventName(eventName);
        return this;
    }

    @Override
    public UtEvent setArg1(String arg1) {
        super.setArg1(arg1);
        return this;
    }

    @Override
    public UtEvent setArg2(String arg2) {
        super.setArg2(arg2);
        return this;
    }
}
