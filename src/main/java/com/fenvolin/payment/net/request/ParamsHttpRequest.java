/*
 * Turns a parameter map into a form-encoded string and places it by method: appended to the url
 * for GET (0), or sent as the UTF-8 body for POST (1). The map is a TreeMap, so parameters always
 * come out sorted by key.
 */
package com.fenvolin.payment.net.request;

import android.content.Context;

import com.fenvolin.payment.net.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/** A request whose parameters go form-encoded in the body (POST) or in the query string (GET). */
public class ParamsHttpRequest extends HttpRequest {
    private Map<String, String> params = new TreeMap<String, String>();

    public ParamsHttpRequest(Context context, int method, String url) {
        super(context, method, url);
    }

    public void setParams(Map<String, String> params) {
        // Copies into a new TreeMap, so later changes to the caller's map do not reach the
        // request.
        this.params = new TreeMap<String, String>(params);
    }

    @Override
    public String getUrl() {
        String base = super.getUrl();
        if (getMethod() != 0 || params.isEmpty()) {
            return base;
        }
        // Joins with "&" when the url already has a query. For example, base "pay.do?v=1" with
        // {b=2, a="x y"} gives "pay.do?v=1&a=x+y&b=2".
        return base + (base.indexOf('?') < 0 ? "?" : "&") + encode();
    }

    @Override
    public HttpEntity getBody() {
        if (getMethod() != 1) {
            return null;
        }
        try {
            return new ByteArrayEntity(encode().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // An entry with a null value is left out instead of being sent as the text null.
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
