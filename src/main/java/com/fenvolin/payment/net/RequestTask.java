/*
 * Runs one HttpRequest and reports the outcome to a ResponseHandler and to the handlers of
 * follower tasks, which receive this task's result. run calls execute, which sends the request
 * while following 301/302 itself, unzips gzip bodies and has the handler parse the stream.
 * Timeouts and connection failures are retried up to a limit; other errors end the task.
 * Cancellation is a volatile flag checked before each start, success, failure, error and finish
 * callback, and the first isCanceled call that sees it set fires onCancel once, unless the task
 * has already finished. compareTo orders tasks by request priority and then by sequence.
 */
package com.fenvolin.payment.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.excepiton.CauseRequestError;
import com.fenvolin.payment.net.excepiton.ExceptionRequestError;
import com.fenvolin.payment.net.excepiton.RequestError;
import com.fenvolin.payment.net.excepiton.ThrowableRequestError;
import com.fenvolin.payment.net.excepiton.WrappedRequestError;
import com.fenvolin.payment.net.handler.DefaultRedirectPolicy;
import com.fenvolin.payment.net.handler.RedirectPolicy;
import com.fenvolin.payment.net.handler.ResponseHandler;
import com.fenvolin.payment.net.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

class RequestTask<T> implements Runnable, Comparable {
    protected Logger2 logger = LoggerFactory2.create();
    /**
     * Requests slower than 5000 ms are logged at warn level; the time is measured from before the
     * first attempt, so it includes retries and redirects.
     */
    private static int slowThresholdMs = 5 * 1000;
    /**
     * retryCount is checked before each attempt, so attempts run with retryCount 0 to 5 (six in
     * all); at 6 a RuntimeException is thrown, which the generic catch reports as a failure.
     */
    private static int maxRetries = 5;
    private HttpRequest request;
    private ResponseHandler<T> handler;
    private HttpStack httpStack;

    private volatile boolean canceled = false;
    /**
     * Ensures onCancel is dispatched at most once, even though isCanceled is polled many times
     * from different places.
     */
    private volatile boolean cancelNotified = false;
    /**
     * Set only after onFinish; once true, a later cancel no longer dispatches onCancel.
     */
    private volatile boolean finished = false;
    /**
     * Never reset, so redirects followed during earlier retries count against the policy's
     * maximum.
     */
    private int redirectCount = 0;
    /**
     * Guarded by this task's monitor; addFollower and the notify loops synchronize on it.
     */
    private final List<RequestTask> followers = new LinkedList<RequestTask>();

    @Override
    public int compareTo(Object that) {
        return comparePriority((RequestTask) that);
    }

    public RequestTask(HttpRequest request, ResponseHandler<T> handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        logger.debug("Ready to perform a task：" + (request == null ? null : request.getUrl()));
        // With no request there is nothing to run, so the task is returned to the dispatcher
        // without any handler callback; a missing handler instead throws before the dispatcher is
        // told.
        if (request == null) {
            TaskDispatcher.finish(this);
            return;
        } else if (handler == null) {
            throw new RuntimeException("You must set the response handler");
        }
        execute();
        // onFinish is skipped for a canceled task, which gets onCancel instead.
        if (!isCanceled()) {
            notifyFinished();
            finished = true;
        }
        TaskDispatcher.finish(this);
    }

    /**
     * Returns true only when a response was parsed and delivered without cancellation;
     * cancellation, failure and cleanup errors return false.
     */
    public boolean execute() {
        if (isCanceled()) {
            return false;
        }
        notifyStart();
        HttpResponse response = null;
        HttpEntity entity = null;
        InputStream content = null;
        // A fresh stack for each execute, stored in the field so that cancel can release it.
        httpStack = HttpStackFactory.create();
        int retryCount = 0;
        int responseCode = -1;
        // uptimeMillis is monotonic, so changes to the wall clock do not distort the timing.
        long began = SystemClock.uptimeMillis();
        while (true) {
            boolean success = false;
            // Timeouts and connection failures are reported and retried; anything else ends the task.
            RequestError requestError = null;
            Exception exception = null;
            Error error = null;
            try {
                if (retryCount > maxRetries) {
                    throw new RuntimeException("Retry too many times to give up");
                }
                logger.debug("start loading this url：[" + this.request.getUrl() + "]");
                response = sendWithRedirects(this.request, handler.getRedirectPolicy());
                final StatusLine status = response.getStatusLine();
                responseCode = status.getStatusCode();
                entity = response.getEntity();
                content = entity.getContent();
                if (isGzipEncoded(response.getAllHeaders())) {
                    // Constructing GZIPInputStream reads the gzip header, so a corrupt body fails
                    // here with an IOException and is classified below.
                    content = new GZIPInputStream(content);
                }
                // The content length is cast to int and is -1 when the server gives none.
                final T result = handler.parse(request, response.getAllHeaders(),
                        content, (int) entity.getContentLength(), new TaskHandle(this));
                // Canceled during parsing: no success or failure callback is sent, success stays
                // false, and the loop returns false because no retryable error was set.
                if (isCanceled()) {
                    TaskDispatcher.finish(this);
                    logger.info("task had canced，url[" + this.request.getUrl() + "]");
                } else {
                    long costInMillis = SystemClock.uptimeMillis() - began;

                    if (costInMillis > slowThresholdMs) {
                        logger.warn("request url[" + this.request.getUrl() + "] consumed too much time，time：" + costInMillis);
                    } else {
                        logger.debug("request url[" + this.request.getUrl() + "] consumed time：" + costInMillis);
                    }
                    // Statuses of 300 or more, including a 301/302 that was not followed, are
                    // still parsed and handed to onFailure together with an HttpResponseException.
                    if (responseCode >= 300) {
                        notifyFailure(responseCode, response.getAllHeaders(),
                                result, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
                    } else {
                        notifySuccess(responseCode, response.getAllHeaders(), result);
                    }
                    // onRetrySuccess fires only when at least one retryable error came before this
                    // attempt.
                    if (retryCount > 0) {
                        RequestErrorListener errorListener =request.getErrorListener();
                        if(null != errorListener){
                            errorListener.onRetrySuccess(request);
                        }
                    }
                    logger.debug("complete loading this url：[" + this.request.getUrl() + "]");
                    success = true;
                }
            } catch (SocketTimeoutException e) {
                requestError = new ExceptionRequestError(e);
            } catch (ConnectTimeoutException e) {
                requestError = new ExceptionRequestError(e);
            } catch (UnknownHostException e) {
                requestError = new ThrowableRequestError(e);
            } catch (MalformedURLException e) {
                exception = new RuntimeException("Bad URL " + this.request.getUrl(), e);
            } catch (ConnectException e) {
                requestError = new ThrowableRequestError(e);
            } catch (IOException e) {
                // Classification by progress: no response yet gives WrappedRequestError, a status
                // below 500 gives ThrowableRequestError, and 500 or above gives CauseRequestError.
                if (response == null) {
                    exception = new WrappedRequestError(e);
                } else if (responseCode < 500) {
                    exception = new ThrowableRequestError(e);
                } else {
                    exception = new CauseRequestError(e);
                }
            } catch (Exception e) {
                exception = e;
            } catch (Error e) {
                error = e;
            }

            // If reportError itself throws, retryCount is not increased and the throwable ends the
            // task below.
            if (requestError != null) {
                try {
                    reportError(request, requestError);
                    retryCount++;
                } catch (Exception e) {
                    exception = e;
                } catch (Error e) {
                    error = e;
                }
            }

            // Stream and connection cleanup runs after every attempt, including each one that will
            // be retried.
            if (null != content) {
                try {
                    content.close();
                } catch (Exception ignored) {
                }
            }
            try {
                if (null != entity) {
                    entity.consumeContent();
                }
                if (null != httpStack) {
                    httpStack.disconnect();
                }
            } catch (Exception e) {
                // A cleanup failure after a delivered success is not reported again, but execute
                // still returns false.
                if (!success) {
                    notifyFailure(responseCode, null, null, e);
                }
                logger.error("catch unknown exception", e);
                return false;
            }

            // Errors skip the failure callbacks and propagate to run only after cleanup.
            if (error != null) {
                throw error;
            }
            if (exception != null) {
                notifyFailure(responseCode, null, null, exception);
                // RequestError subclasses are expected outcomes, so only other exceptions are
                // logged as unknown.
                if (!(exception instanceof RequestError)) {
                    logger.error("catch unknown exception", exception);
                }
                return false;
            }
            // A null requestError means this attempt was final; otherwise the loop retries.
            if (requestError == null) {
                return success;
            }
        }
    }

    /**
     * Follows only 301 and 302, calling itself recursively and falling back to
     * DefaultRedirectPolicy. If the limit is reached or the policy gives no new request, the
     * redirect response itself is returned. For example, with a maximum of 2, a third 302 is
     * returned and reported as a failure.
     */
    private HttpResponse sendWithRedirects(final HttpRequest request, final RedirectPolicy redirectPolicy)
            throws IOException {
        HttpResponse response = httpStack.execute(request);
        if (response == null) {
            return null;
        }
        final int responseCode = response.getStatusLine().getStatusCode();
        if (responseCode == 301 || responseCode == 302) {
            RedirectPolicy policy = (redirectPolicy == null) ? new DefaultRedirectPolicy()
                    : redirectPolicy;
            redirectCount++;
            if (redirectCount <= policy.getMaxRedirects()) {
                final HttpRequest newRequest = policy.getRedirectRequest(response);
                if (newRequest != null) {
                    try {
                        // The redirect body is drained before the next request, and errors while
                        // draining are ignored.
                        response.getEntity().consumeContent();
                    } catch (Exception ignored) {
                    }
                    response = sendWithRedirects(newRequest, policy);
                }
            }
        }
        return response;
    }

    private boolean isGzipEncoded(Header[] headers) {
        if (headers != null && headers.length != 0) {
            for (int i = 0; i < headers.length; i++) {
                String name = headers[i].getName();
                String value = headers[i].getValue();
                // The header name is matched case-insensitively and the value by substring, so
                // "x-gzip" also counts as gzip.
                if ("Content-Encoding".equalsIgnoreCase(name) && !TextUtils.isEmpty(value) &&
                        value.toLowerCase(Locale.ENGLISH).indexOf("gzip") != -1) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * This method has a side effect: the first call after cancel fires onCancel through
     * dispatchCancel.
     */
    public boolean isCanceled() {
        if (canceled) {
            dispatchCancel();
        }
        return canceled;
    }

    public boolean isDone() {
        return isCanceled() || finished;
    }

    /**
     * Returns the result of isCanceled, so onCancel may be dispatched on the calling thread.
     */
    public boolean cancel() {
        canceled = true;
        if (httpStack != null) {
            httpStack.release();
        }
        return isCanceled();
    }

    public HttpRequest getRequest() {
        return request;
    }

    public ResponseHandler getHandler() {
        return handler;
    }

    /**
     * Higher priority sorts first: with priorities 5 and 3 the result is 3 − 5 = −2. When
     * priorities are equal, the lower sequence number sorts first. A task without a request sorts
     * before the other task.
     */
    public int comparePriority(RequestTask another) {
        HttpRequest thisRequest = getRequest();
        if (null == thisRequest) {
            return -1;
        }
        if (null == another.getRequest()) {
            return 1;
        }
        return thisRequest.getPriority() == another.getRequest().getPriority() ?
                (thisRequest.getSequence() - another.getRequest().getSequence()) :
                ((another.getRequest().getPriority() - thisRequest.getPriority()));
    }

    public synchronized void addFollower(RequestTask task) {
        followers.add(task);
    }

    private void dispatchCancel() {
        if (!finished && canceled && !cancelNotified) {
            // Set before notifying, so an isCanceled() call made while notifying cannot
            // dispatch a second time.
            cancelNotified = true;
            notifyCancelled();
        }
    }
    private void reportError(HttpRequest request, RequestError requestError) {
        RequestErrorListener errorListener = this.request.getErrorListener();
        if (errorListener != null) {
            errorListener.onError(request, requestError);
        }
        notifyError(requestError);
    }

    private void notifyStart() {
        if (handler != null && !isCanceled()) {
            handler.onStart();
        }
    }

    private void notifyFinished() {
        if (handler != null && !isCanceled()) {
            handler.onFinish();
        }
    }

    /**
     * Does not check isCanceled, because isCanceled is what calls it through dispatchCancel.
     */
    private void notifyCancelled() {
        if (handler != null) {
            handler.onCancel();
        }

        synchronized (this) {
            if (followers != null && followers.size() != 0) {
                for (int i = 0; i < followers.size(); i++) {
                    ResponseHandler handler = followers.get(i).getHandler();
                    if (handler != null) {
                        handler.onCancel();
                    }

                }
            }
        }
    }

    private void notifySuccess(int statusCode, Header[] headers, T result) {
        if (!isCanceled()) {
            if (handler != null) {
                handler.onSuccess(getRequest(), statusCode, headers, result);
            }
            // Each follower gets a full lifecycle of its own (onStart, onProgress(100), onSuccess,
            // onFinish), while the main handler's onFinish comes later from run.
            synchronized (this) {
                if (followers != null && followers.size() != 0) {
                    for (int i = 0; i < followers.size(); i++) {
                        ResponseHandler handler = followers.get(i).getHandler();
                        if (handler != null) {
                            handler.onStart();
                            handler.onProgress(100);
                            handler.onSuccess(getRequest(), statusCode, headers, result);
                            handler.onFinish();
                        }
                    }
                }
            }
        }
    }

    private void notifyFailure(int statusCode, Header[] headers, T result, Throwable throwable) {
        if (!isCanceled()) {
            if (handler != null) {
                handler.onFailure(getRequest(), statusCode, headers, result, throwable);
            }

            // Followers get onStart, onFailure and onFinish, without a progress callback.
            synchronized (this) {
                if (followers != null && followers.size() != 0) {
                    for (int i = 0; i < followers.size(); i++) {
                        ResponseHandler handler = followers.get(i).getHandler();
                        if (handler != null) {
                            handler.onStart();
                            handler.onFailure(getRequest(), statusCode, headers, result, throwable);
                            handler.onFinish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Called for each retryable error, before the next attempt is made.
     */
    private void notifyError(RequestError requestError) {
        if (handler != null && !isCanceled()) {
            handler.onError(requestError);
        }
    }
}
