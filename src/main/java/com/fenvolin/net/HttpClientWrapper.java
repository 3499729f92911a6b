/*
 * Turns a library HttpRequest into an HttpClient POST or GET, adds the shared headers and sends
 * it. It keeps the response so that release() can close it. A wrapper holds one response at a
 * time, and callers are expected to call release() once they have read the body.
 */
package com.fenvolin.net;

import com.fenvolin.net.request.HttpRequest;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Sends a request through the shared client and keeps its last response until release.
 */
class HttpClientWrapper {
    private final HttpClient client;
    private HttpResponse response;

    HttpClientWrapper(HttpClient client) {
        this.client = client;
    }

    HttpResponse execute(HttpRequest request) throws IOException {
        HttpUriRequest httpRequest;
        long requestLength = 0;
        // Only POST gets the request's entity; every other method goes out as a plain GET of the
        // request URL.
        if (request.getMethod() == HttpRequest.METHOD_POST) {
            HttpPost post = new HttpPost(request.getRequestUrl());
            HttpEntity entity = request.getEntity();
            post.setEntity(entity);
            // HttpEntity reports a negative length when it is unknown, so the stored length can be
            // below zero.
            requestLength = entity.getContentLength();
            httpRequest = post;
        } else {
            httpRequest = new HttpGet(request.getRequestUrl());
        }
        // setHeader replaces any header of the same name, so the shared headers win over earlier
        // ones.
        for (Map.Entry<String, String> header : RequestHeaders.getHeaders().entrySet()) {
            httpRequest.setHeader(header.getKey(), header.getValue());
        }
        // Stored as text on the request; a GET always records "0".
        request.setAttribute("request_length", String.valueOf(requestLength));
        response = client.execute(httpRequest);
        return response;
    }

    /**
     * Frees the connection of the last response.
     */
    void release() {
        // Only a Closeable response, such as HttpClient's CloseableHttpResponse, can be closed
        // here; a failure to close is ignored.
        if (response instanceof Closeable) {
            try {
                ((Closeable) response).close();
            } catch (IOException e) {
            }
        }
        // Clearing the reference makes a second release() do nothing.
        response = null;
    }
}
