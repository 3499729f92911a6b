package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.net.HttpRequest;

import org.apache.http.HttpResponse;

/** How many redirects to follow and which request a redirect leads to. */
public interface RedirectPolicy {
    int getMaxRedirects();

    HttpRequest getRedirectRequest(HttpResponse response);
}
