/*
 * Collects named string fields through one setter per key, each writing into a single
 * insertion-ordered map that getEventKey and toParams read back. Setting a key again replaces its
 * value but keeps the key's first position. Setting null keeps the key in the map until toParams
 * drops it. The numeric setters store their value as decimal text.
 */
package com.fenvolin.lib.analysis;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user action that the app tracks (what was done, where, to what, by whom, when); its fields go
 * out as the parameters of an analytics event (see {@code com.fenvolin.lib.track.Tracker}).
 */
public class TrackEvent {

    /**
     * Keys are the fixed literals of the setters below, so each key holds at most one value;
     * LinkedHashMap keeps the order in which each key was first set, and toParams passes that
     * order on.
     */
    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    /**
     * Each setter stores its argument unchanged, empty strings included; only a null is filtered,
     * and only later, in toParams.
     */
    public void setAction(String action) {
        fields.put("action", action);
    }

    public void setActionType(String actionType) {
        fields.put("actionType", actionType);
    }

    public void setArgs(String args) {
        fields.put("args", args);
    }

    public void setCategory(String category) {
        fields.put("category", category);
    }

    public void setChannel(String channel) {
        fields.put("channel", channel);
    }

    /**
     * The eventId set here wins over the action in getEventKey, but only when it is non-empty.
     */
    public void setEventId(String eventId) {
        fields.put("eventId", eventId);
    }

    public void setEventName(String eventName) {
        fields.put("eventName", eventName);
    }

    public void setEventType(String eventType) {
        fields.put("eventType", eventType);
    }

    public void setEventValue(String eventValue) {
        fields.put("eventValue", eventValue);
    }

    public void setExtra(String extra) {
        fields.put("extra", extra);
    }

    public void setFromPage(String fromPage) {
        fields.put("fromPage", fromPage);
    }

    public void setId(String id) {
        fields.put("id", id);
    }

    public void setItemId(String itemId) {
        fields.put("itemId", itemId);
    }

    public void setItemType(String itemType) {
        fields.put("itemType", itemType);
    }

    public void setLabel(String label) {
        fields.put("label", label);
    }

    public void setLink(String link) {
        fields.put("link", link);
    }

    public void setModule(String module) {
        fields.put("module", module);
    }

    public void setObjectId(String objectId) {
        fields.put("objectId", objectId);
    }

    public void setPage(String page) {
        fields.put("page", page);
    }

    public void setPageId(String pageId) {
        fields.put("pageId", pageId);
    }

    public void setPageName(String pageName) {
        fields.put("pageName", pageName);
    }

    public void setParam(String param) {
        fields.put("param", param);
    }

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setRefer(String refer) {
        fields.put("refer", refer);
    }

    public void setReferPage(String referPage) {
        fields.put("referPage", referPage);
    }

    public void setRemark(String remark) {
        fields.put("remark", remark);
    }

    public void setReqId(String reqId) {
        fields.put("reqId", reqId);
    }

    public void setRequestId(String requestId) {
        fields.put("requestId", requestId);
    }

    public void setSellerId(String sellerId) {
        fields.put("sellerId", sellerId);
    }

    public void setShareChannel(String shareChannel) {
        fields.put("shareChannel", shareChannel);
    }

    public void setShopId(String shopId) {
        fields.put("shopId", shopId);
    }

    public void setSource(String source) {
        fields.put("source", source);
    }

    public void setSourceId(String sourceId) {
        fields.put("sourceId", sourceId);
    }

    public void setTarget(String target) {
        fields.put("target", target);
    }

    public void setTargetId(String targetId) {
        fields.put("targetId", targetId);
    }

    public void setTargetType(String targetType) {
        fields.put("targetType", targetType);
    }

    public void setTopic(String topic) {
        fields.put("topic", topic);
    }

    public void setUrl(String url) {
        fields.put("url", url);
    }

    public void setUserId(String userId) {
        fields.put("userId", userId);
    }

    public void setValue(String value) {
        fields.put("value", value);
    }

    /**
     * Stored as the decimal text of the long, e.g. 1500 becomes "1500"; setTimestamp does the same
     * under its own key, separate from "time".
     */
    public void setTime(long time) {
        fields.put("time", String.valueOf(time));
    }

    public void setTimestamp(long timestamp) {
        fields.put("timestamp", String.valueOf(timestamp));
    }

    /** The event id: the one set, else the action. */
    public String getEventKey() {
        String eventId = fields.get("eventId");
        // A null or empty eventId falls back to the action; e.g. eventId "" with action "click"
        // gives "click", and with neither set the result is null.
        return eventId != null && eventId.length() > 0 ? eventId : fields.get("action");
    }

    /** The fields that were set, in the order they were set (null values left out). */
    public Map<String, String> toParams() {
        // A new map is built on each call, so changes to the result do not reach this event's
        // fields.
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Example: setAction("open"), setLabel(null), setPage("home"), setAction("tap") yields
            // {action=tap, page=home}: the label is dropped and action keeps its first position.
            if (field.getValue() != null) {
                params.put(field.getKey(), field.getValue());
            }
        }
        return params;
    }
}
