/*
 * Holds one request's URL, method and ordered parameters. encodeParams renders the parameters for
 * both forms of sending: as a query string through getRequestUrl for GET, or as a UTF-8 form body
 * through getEntity and formEntity for POST. Each instance takes a process-wide increasing
 * sequence number when it is created. Attributes form a thread-safe string map that other code
 * fills with figures, such as the response length, and reads back later.
 */
package com.fenvolin.net.request;

import android.content.Context;

import com.fenvolin.net.RequestListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * One HTTP request: URL, method and parameters, the scheduling order (a higher priority
 * first, then the order of creation) and the figures that the monitor reads back (attributes).
 */
public abstract class HttpRequest {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * This counter is shared by all instances. incrementAndGet keeps the numbers unique and
     * increasing even when requests are built on different threads; the first request gets 1.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    protected Context context;
    private final String url;
    private final int method;
    protected Map<String, String> params = new LinkedHashMap<String, String>();
    /**
     * This is a ConcurrentHashMap because writers and readers may be on different threads. It
     * rejects null keys and values, which is why setAttribute filters them out.
     */
    private final Map<String, String> attributes = new ConcurrentHashMap<String, String>();
    private final int sequence = SEQUENCE.incrementAndGet();
    private int priority = 0;
    private RequestListener requestListener;
    private boolean reportImmediately = false;

    public HttpRequest(Context context, int method, String url) {
        this.context = context;
        this.method = method;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void setParams(Map<String, String> params) {
        // A null argument resets the field to an empty map, so later calls never meet null. A
        // non-null map is kept as given, not copied, so the caller's later changes to it show
        // here.
        this.params = params == null ? new LinkedHashMap<String, String>() : params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The URL that is sent: for GET the parameters go into the query string.
     */
    public String getRequestUrl() {
        // POST, and GET with no parameters, send the URL unchanged.
        if (method != METHOD_GET || params.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + encodeParams(params);
    }

    /**
     * The body of a POST: the parameters, form-encoded.
     */
    public HttpEntity getEntity() throws UnsupportedEncodingException {
        return formEntity(params);
    }

    protected static HttpEntity formEntity(Map<String, String> params) throws UnsupportedEncodingException {
        // The body is UTF-8 text, with a form content type that names the same charset.
        StringEntity entity = new StringEntity(encodeParams(params), "UTF-8");
        entity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
        return entity;
    }

    protected static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // '&' goes between pairs but never before the first, so an empty map yields an
                // empty string.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                // URLEncoder turns spaces into '+'. A null value is sent as empty, e.g. "k=".
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always present in Java. The checked exception is rethrown unchecked so that
            // callers need not declare it.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public void setAttribute(String key, String value) {
        // A null key or value is dropped silently, since the concurrent map would throw on it.
        if (key != null && value != null) {
            attributes.put(key, value);
        }
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Whether the monitor sends this request's reports at once instead of with its next batch.
     */
    public boolean isReportImmediately() {
        return reportImmediately;
    }

    public void setReportImmediately(boolean reportImmediately) {
        this.reportImmediately = reportImmediately;
    }

    public RequestListener getRequestListener() {
        return requestListener;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public String toString() {
        // Shows the URL as it is sent, so GET parameters appear in it.
        return (method == METHOD_GET ? "GET " : "POST ") + getRequestUrl();
    }
}
