package com.fenvolin.lib.analysis.net.request;

import com.fenvolin.lib.analysis.net.IRetryPolicy;

import org.apache.http.HttpEntity;

import java.util.Map;

/**
 * What the network layer needs to know of a request.
 */
public interface IRequest {

    /** 0 GET, 1 POST */
    int getMethod();

    String getUrl();

    Map<String, String> getHeaders();

    Map<String, String> getParams();

    /** The POST body made of {@link #getParams()}. */
    HttpEntity getBody();

    String getBodyContentType();

    /** Connect and read timeout, ms. */
    int getTimeout();

    IRetryPolicy getRetryPolicy();

    /** Higher runs first. */
    int getPrior();

    void setPrior(int prior);

    /** Order of creation, for equal priorities. */
    int getSequence();

    /** Equal for requests that would do the same. */
    String getUniqueCode();

    /** Requests of one screen share a tag. */
    String getTag();
}
