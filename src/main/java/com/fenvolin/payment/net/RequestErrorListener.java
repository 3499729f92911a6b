package com.fenvolin.payment.net;

import com.fenvolin.payment.net.excepiton.RequestError;

/** Hears of each failed attempt of a request and of a success after retries. */
public interface RequestErrorListener {
    void onError(HttpRequest request, RequestError error);

    void onRetrySuccess(HttpRequest request);
}
