/*
 * Fluent builder that collects page-event fields and turns them into a PageEvent with final
 * fields. Every setter except setForceSend returns this for chaining. build copies the current
 * values, so reassigning builder fields afterwards does not change an event that was already
 * built.
 */
package com.jalnelix.android.lib.ut.bean;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class EventBuilder {
    int eventType;
    String eventName;
    String arg1;
    String arg2;
    HashMap<String, String> properties;
    String nextPage;
    boolean forceSend;

    @NonNull
    String pageName;

    {
        // Default page name used when setPageName is never called, which keeps the @NonNull field
        // non-null.
        pageName = "Page_UT";
    }

    public EventBuilder setNextPage(String nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    public EventBuilder setPageName(@NonNull String pageName) {
        this.pageName = pageName;
        return this;
    }

    public EventBuilder setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventBuilder setProperties(HashMap<String, String> properties) {
        this.properties = properties;
        return this;
    }

    public EventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventBuilder setArg1(String arg1) {
        this.arg1 = arg1;
        return this;
    }

    public EventBuilder setArg2(String arg2) {
        this.arg2 = arg2;
        return this;
    }

    /**
     * Returns void, so it cannot be chained and must be called as its own statement before
     * build().
     */
    public void setForceSend(boolean forceSend) {
        this.forceSend = forceSend;
    }

    public PageEvent build() {
        return new PageEvent(this);
    }
}
