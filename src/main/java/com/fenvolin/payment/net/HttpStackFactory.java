/*
 * Creates the connection-based HTTP stack and starts requests on the dispatcher's pool.
 */
package com.fenvolin.payment.net;

import com.fenvolin.payment.net.handler.ResponseHandler;

/** Makes the HTTP stack and starts requests on the dispatcher. */
public class HttpStackFactory {

    static HttpStack create() {
        return new HttpUrlConnectionStack();
    }

    public static NetRequest execute(HttpRequest request, ResponseHandler handler) {
        RequestTask task = new RequestTask(request, handler);
        // The task is attached before it is submitted, so a cancel that comes while it runs can
        // reach it.
        request.attach(task);
        NetRequest netRequest = new NetRequest(request);
        TaskDispatcher.submit(task);
        return netRequest;
    }
}
