package com.fenvolin.net.handler;

import com.fenvolin.net.request.HttpRequest;

import org.apache.http.HttpResponse;

/**
 * How a task follows 301 and 302 answers.
 */
public interface RedirectPolicy {

    /**
     * How many redirects a task follows at most.
     */
    int getMaxRedirects();

    /**
     * The request that follows the redirect answer, or null to stop at it.
     */
    HttpRequest getRedirectRequest(HttpResponse response);
}
