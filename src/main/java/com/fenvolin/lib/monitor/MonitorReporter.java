package com.fenvolin.lib.monitor;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.analysis.AnalysisLog;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reports what goes wrong at run time (connections, logins, requests) and the requests' figures,
 * under a key with its parameters, as basic error logs of the analytics; "immediately" asks for
 * the report to go out at once rather than with the next batch.
 */
public class MonitorReporter {

    private static final Logger2 logger = LoggerFactory2.getLogger("monitor");

    private static volatile boolean enabled = true;

    private MonitorReporter() {
    }

    /** Whether request figures are reported. */
    public static boolean isEnabled() {
        return enabled;
    }

    /** One failed request in this many is reported for the URL: every one. */
    public static int getSampleRate(String url) {
        return 1;
    }

    /** True for URLs of images (by the file name's extension). */
    public static boolean isImageUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        path = path.toLowerCase(Locale.US);
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".gif") || path.endsWith(".webp");
    }

    public static void report(String key, boolean immediately) {
        report(key, new HashMap<String, String>(), immediately);
    }

    public static void report(String key, Map<String, String> params) {
        report(key, params, false);
    }

    public static void report(MonitorConstants.ErrorType type, Map<String, String> params, boolean immediately) {
        report(type.name().toLowerCase(Locale.US), params, immediately);
    }

    public static void report(MonitorRecord record, boolean immediately) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", record.url);
        params.put("request_length", String.valueOf(record.requestLength));
        params.put("response_length", String.valueOf(record.responseLength));
        params.put("consume_time", String.valueOf(record.consumeTime));
        params.put("result_code", String.valueOf(record.resultCode));
        params.put("status_code", String.valueOf(record.statusCode));
        report("interface_monitor", params, immediately);
    }

    public static void report(String key, Map<String, String> params, boolean immediately) {
        Map<String, String> data = new HashMap<String, String>();
        if (params != null) {
            data.putAll(params);
        }
        data.put("monitor_key", key);
        logger.info("monitor " + key + " " + data);
        AnalysisAgent.sendBasicErrorEvent(ContextHolder.getContext(),
                immediately ? AnalysisLog.POLICY_INSTANT : AnalysisLog.POLICY_BATCH, data);
    }
}
