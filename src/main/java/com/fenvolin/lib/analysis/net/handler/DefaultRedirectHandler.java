/*
 * Builds the follow-up request for an HTTP redirect and caps redirects at five: callers read the
 * limit from getMaxRedirectCount and ask getDirectRequest for each next hop.
 */
package com.fenvolin.lib.analysis.net.handler;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.net.request.DefaultRequest;
import com.fenvolin.lib.analysis.net.request.IRequest;

import org.apache.http.HttpResponse;

public class DefaultRedirectHandler implements IRedirectHandler{

    private static final int DEFAULT_REDIRECT_COUNT = 5;

    @Override
    public int getMaxRedirectCount() {
        return DEFAULT_REDIRECT_COUNT;
    }

    /**
     * Returns null when there is no Location header or its value is empty. Otherwise it returns a
     * request to that URL, carrying the first Set-Cookie value as its Cookie header.
     */
    @Override
    public IRequest getDirectRequest(HttpResponse response) {
        DefaultRequest request = null;
        if (response.containsHeader("Location")) {
            String url = response.getFirstHeader("Location").getValue();
            if (!TextUtils.isEmpty(url)) {
                request = new DefaultRequest(null, url);
                if (response.containsHeader("Set-Cookie")) {
                    request.addHeader("Cookie", response.getFirstHeader("Set-Cookie").getValue());
                }
            }
        }
        return request;
    }
}
