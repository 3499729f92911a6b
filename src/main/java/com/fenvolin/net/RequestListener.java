package com.fenvolin.net;

import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.request.HttpRequest;

/**
 * Told of a request's failed attempts that are tried again, and of its success after such a
 * retry.
 */
public interface RequestListener {

    void onRequestError(HttpRequest request, RequestError error);

    void onRetrySucceeded(HttpRequest request);
}
