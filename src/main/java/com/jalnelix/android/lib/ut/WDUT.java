package com.jalnelix.android.lib.ut;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.analysis.AnalysisLog;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.LocationInfo;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.android.lib.ut.bean.EventBuilder;
import com.jalnelix.android.lib.ut.bean.PageEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The user tracking's facade: the app, HTTP DNS, upload, images and patches commit their events
 * here.
 */
public class WDUT {

    public static final Logger2 logger = LoggerFactory2.getLogger("WDUT");

    /** The event type of a click. */
    static final int EVENT_TYPE_CLICK = 2101;

    private WDUT() {
    }

    /** The settings the records carry; the app key is the analytics' one. */
    public static StatConfiguration getStatConfiguration() {
        String appKey = LocationInfo.getAppKey();
        return appKey == null ? null : new StatConfiguration(appKey);
    }

    /** Adds the hot patch's version (".p3") to the app version of later records. */
    public static void addPatchVersion(String patchVersion) {
        UtRegistry.setVersionSuffix(patchVersion);
    }

    public static void commitClickEvent(String eventId) {
        commitClickEvent(eventId, null);
    }

    public static void commitClickEvent(String eventId, Map<String, String> params) {
        EventBuilder builder = new EventBuilder().setEventType(EVENT_TYPE_CLICK).setEventName(eventId);
        if (params != null) {
            builder.setProperties(new HashMap<String, String>(params));
        }
        commitEvent(builder);
    }

    /**
     * Sends the event through the analytics (batched, or at once when force-sent), with its
     * properties and its page, name and arguments; nothing goes out before the app's context is
     * known.
     */
    public static void commitEvent(EventBuilder builder) {
        PageEvent event = builder.build();
        Map<String, String> params = new HashMap<String, String>();
        if (event.properties != null) {
            params.putAll(event.properties);
        }
        putIfSet(params, "page", event.pageName);
        putIfSet(params, "event_name", event.eventName);
        putIfSet(params, "arg1", event.arg1);
        putIfSet(params, "arg2", event.arg2);
        putIfSet(params, "next_page", event.nextPage);
        AnalysisAgent.sendEvent(ContextHolder.getContext(), String.valueOf(event.eventType),
                event.forceSend ? AnalysisLog.POLICY_INSTANT : AnalysisLog.POLICY_BATCH, params);
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
