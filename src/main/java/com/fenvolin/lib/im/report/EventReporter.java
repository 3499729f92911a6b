/*
 * Base for reporters that take a string map of event fields; subclasses send it using the stored
 * Context.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;

import java.util.Map;

/**
 * 事件上报处理
 *
 */
abstract class EventReporter {
    protected Context context;

    public EventReporter(Context context) {
        this.context = context;
    }

    /**
     * 上报
     * @param params
     */
    public abstract void report(Map<String, String> params);
}
