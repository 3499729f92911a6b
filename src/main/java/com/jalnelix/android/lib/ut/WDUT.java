package com.jalnelix.android.lib.ut;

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

    public static void commitEvent(EventBuilder builder) {
        PageEvent event = builder.build();
        logger.debug("ut event " + event.eventType + " " + event.pageName + " " + event.eventName);
    }
}
