/*
 * Contract for a transport: doRequest sends one IRequest and returns its response, abort stops it,
 * and close releases it.
 */
package com.fenvolin.lib.analysis.net;

import com.fenvolin.lib.analysis.net.request.IRequest;

import org.apache.http.HttpResponse;

import java.io.IOException;

/**
 * Sends one request over HTTP.
 */
interface IHttpRequestor {

    HttpResponse doRequest(IRequest request) throws IOException;

    void abort();

    void close();
}
