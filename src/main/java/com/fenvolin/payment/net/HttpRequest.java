/*
 * Describes one outgoing request and lets it be canceled once it runs. Each instance takes a
 * number from a shared atomic counter, and that number also serves as its requestId. The
 * constructor derives apiName from the url and hands the context to ContextHolder.
 * HttpStackFactory.execute attaches the running task through attach, after which cancel reaches
 * both the task and its handler.
 */
package com.fenvolin.payment.net;

import android.content.Context;

import org.apache.http.HttpEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP request: method (0 GET, 1 POST), url, headers and body. Once sent, cancel() stops the
 * task that carries it.
 */
public class HttpRequest {
    /**
     * Shared by all requests and threads; incrementAndGet gives each new request a distinct,
     * rising number starting at 1.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public String url;
    public String requestId;
    /** The service called: the last part of the url's path (for example "payByPwd.do"). */
    public String apiName;

    protected Context context;
    private final int method;
    private final int sequence = SEQUENCE.incrementAndGet();
    private final Map<String, String> headers = new HashMap<String, String>();
    private RequestErrorListener errorListener;
    private volatile RequestTask<?> task;
    private volatile boolean canceled;

    public HttpRequest(Context context, int method, String url) {
        this.context = context;
        this.method = method;
        this.url = url;
        this.requestId = String.valueOf(sequence);
        if (url != null) {
            String path = url.indexOf('?') < 0 ? url : url.substring(0, url.indexOf('?'));
            this.apiName = path.substring(path.lastIndexOf('/') + 1);
        }
        if (context != null) {
            ContextHolder.set(context);
        }
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public HttpEntity getBody() {
        return null;
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return 15 * 1000;
    }

    public int getPriority() {
        return 0;
    }

    public int getSequence() {
        return sequence;
    }

    public RequestErrorListener getErrorListener() {
        return errorListener;
    }

    void attach(RequestTask<?> task) {
        this.task = task;
    }

    /**
     * The flag is set first, so the request reads as canceled even before a task is attached.
     * Without a task there is nothing more to stop.
     */
    public void cancel() {
        canceled = true;
        if (task != null) {
            task.cancel();
            task.getHandler().cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
