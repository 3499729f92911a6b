package com.fenvolin.payment.net;

/**
 * The handle that HttpStackFactory.execute gives back for a request under way: cancel() stops it.
 */
public class NetRequest extends HttpRequest {
    private final HttpRequest request;

    NetRequest(HttpRequest request) {
        super(null, request.getMethod(), request.getUrl());
        this.request = request;
        this.requestId = request.requestId;
    }

    @Override
    public void cancel() {
        super.cancel();
        request.cancel();
    }

    @Override
    public boolean isCanceled() {
        return super.isCanceled() || request.isCanceled();
    }
}
