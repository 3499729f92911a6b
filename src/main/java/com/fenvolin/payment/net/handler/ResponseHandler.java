package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.net.excepiton.RequestError;

import org.apache.http.Header;

import java.io.IOException;
import java.io.InputStream;

/**
 * What a request task reports to: it parses the body on the task's thread and hears of start,
 * progress, success, failure, failed attempts, cancel and finish.
 */
public abstract class ResponseHandler<T> {
    private volatile boolean canceled;

    public abstract T parse(HttpRequest request, Header[] headers, InputStream content, int length,
                            TaskHandle handle) throws IOException;

    public void onStart() {
    }

    public void onProgress(int percent) {
    }

    public void onSuccess(HttpRequest request, int statusCode, Header[] headers, T result) {
    }

    public void onFailure(HttpRequest request, int statusCode, Header[] headers, T result, Throwable throwable) {
    }

    public void onError(RequestError error) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }

    public RedirectPolicy getRedirectPolicy() {
        return null;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
