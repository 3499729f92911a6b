package com.fenvolin.net.handler;

import com.fenvolin.net.request.HttpRequest;
import com.fenvolin.net.request.UrlRequest;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Follows up to five redirects, each with a GET of the absolute Location that it names.
 */
public class DefaultRedirectPolicy implements RedirectPolicy {

    @Override
    public int getMaxRedirects() {
        return 5;
    }

    @Override
    public HttpRequest getRedirectRequest(HttpResponse response) {
        Header location = response.getFirstHeader("Location");
        if (location == null || location.getValue() == null || !location.getValue().contains("://")) {
            return null;
        }
        return new UrlRequest(null, location.getValue());
    }
}
