package com.fenvolin.net.handler;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.ProgressListener;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.request.HttpRequest;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

/**
 * The callbacks of one request. T is the body type that parseResponse makes and that onSuccess and
 * onFailure get. The callbacks run on the thread of the request task.
 */
public abstract class ResponseHandler<T> {
    protected static final Logger2 logger = Logger2.getLogger("net");

    private final RedirectPolicy redirectPolicy = new DefaultRedirectPolicy();

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    /**
     * An attempt failed and is tried again.
     */
    public void onRetry(RequestError error) {
    }

    public void onProgress(int progress) {
    }

    public RedirectPolicy getRedirectPolicy() {
        return redirectPolicy;
    }

    public abstract T parseResponse(HttpRequest request, Header[] headers, InputStream content,
            int contentLength, ProgressListener listener) throws IOException;

    public abstract void onSuccess(HttpRequest request, int statusCode, Header[] headers, T responseBody);

    public abstract void onFailure(HttpRequest request, int statusCode, Header[] headers, T responseBody,
            Throwable error);
}
