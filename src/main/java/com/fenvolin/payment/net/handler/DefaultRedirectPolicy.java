package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.net.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/** Follows up to five redirects, each as a GET of the Location header. */
public class DefaultRedirectPolicy implements RedirectPolicy {
    @Override
    public int getMaxRedirects() {
        return 5;
    }

    @Override
    public HttpRequest getRedirectRequest(HttpResponse response) {
        Header location = response.getFirstHeader("Location");
        if (location == null || location.getValue() == null) {
            return null;
        }
        return new HttpRequest(null, 0, location.getValue());
    }
}
