/*
 * Contract for redirect policy: a hop limit and the request to issue next.
 */
package com.fenvolin.lib.analysis.net.handler;

import com.fenvolin.lib.analysis.net.request.IRequest;

import org.apache.http.HttpResponse;

public interface IRedirectHandler {

    public int getMaxRedirectCount();

    public IRequest getDirectRequest(HttpResponse response);
}
