/*
 * Builds analytics events about image loading and commits them through the analytics library,
 * unless ImageConfig disables reporting. Each public report method sets its own arg2 marker and
 * fills the remaining fields with constants or empty strings before calling buildEvent. The marker
 * is "1" for cache and typed events, "0" for error events and "2" for the simple event.
 * ensureHttpsScheme is a separate helper that gives scheme-less URIs an https scheme.
 */
package com.qualator.wdimage.imagelib.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.UtEvent;
import com.qualator.wdimage.imagelib.ImageConfig;

import java.util.HashMap;

public class UtReporter {

    public static void reportCacheEvent(String eventName, String arg1, String finalUrl, String originUrl, String cacheType) {
        if (ImageConfig.getInstance().isReportDisabled()) {
            return;
        }
        String arg2 = "1";
        String source = "0";
        String errorCode = "";
        String errorDesc = "";

        UtEvent event = buildEvent(eventName, arg1, arg2, finalUrl, originUrl, cacheType, errorCode, errorDesc, source);

        WDUT.commitEvent(event);
    }

    public static void reportEventWithUrls(String finalUrl, String originUrl, String errorCode, String errorDesc) {
        if (ImageConfig.getInstance().isReportDisabled()) {
            return;
        }
        String eventName = "";
        String arg1 = "";
        String arg2 = "0";
        String cacheType = "";
        String source = "0";

        UtEvent event = buildEvent(eventName, arg1, arg2, finalUrl, originUrl, cacheType, errorCode, errorDesc, source);

        WDUT.commitEvent(event);
    }

    public static void reportSimpleEvent(String finalUrl, String originUrl) {
        if (ImageConfig.getInstance().isReportDisabled()) {
            return;
        }
        String eventName = "";
        String arg1 = "";
        String arg2 = "2";
        String cacheType = "";
        String errorCode = "";
        String errorDesc = "";
        String source = "0";

        UtEvent event = buildEvent(eventName, arg1, arg2, finalUrl, originUrl, cacheType, errorCode, errorDesc, source);

        WDUT.commitEvent(event);
    }

    public static void reportTypedEvent(String finalUrl, String originUrl, String cacheType) {
        if (ImageConfig.getInstance().isReportDisabled()) {
            return;
        }
        String eventName = "";
        String arg1 = "";
        String errorCode = "";
        String errorDesc = "";
        String arg2 = "1";
        String source = "0";

        UtEvent event = buildEvent(eventName, arg1, arg2, finalUrl, originUrl, cacheType, errorCode, errorDesc, source);

        WDUT.commitEvent(event);
    }

    private static UtEvent buildEvent(String eventName, String arg1, String arg2, String finalUrl, String originUrl, String cacheType, String errorCode, String errorDesc, String source) {
        // Every event gets type 3102 and the page name Page_UT; both URLs, the cache type and the
        // source go into the properties map.
        UtEvent event = new UtEvent().setArg2(arg2).setEventType(3102).setPageName("Page_UT");

        HashMap<String, String> properties = new HashMap<>();
        properties.put("original_url", finalUrl);
        properties.put("final_url", originUrl);
        properties.put("cacheType", cacheType);
        properties.put("source", source);
        // arg2 "0" marks an error event: it carries error_code and error_desc and is force-sent,
        // but its event name and arg1 stay unset. For other markers the name and arg1 are set
        // instead, even when they are empty strings.
        if (!TextUtils.isEmpty(arg2) && arg2.equals("0")) {
            properties.put("error_code", errorCode);
            properties.put("error_desc", errorDesc);
            event.setForceSend(true);
        } else {
            event.setEventName(eventName).setArg1(arg1);
        }
        event.setProperties(properties);
        return event;
    }

    public static Uri ensureHttpsScheme(Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.toString()) && UriUtil.getSchemeOrNull(uri) == null) {
            return Uri.parse("https:" + uri.toString());
        }
        return uri;
    }
}
