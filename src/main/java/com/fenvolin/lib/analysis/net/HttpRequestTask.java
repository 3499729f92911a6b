/*
 * Runs one HTTP request on a worker thread and reports its lifecycle to a response handler. run
 * checks the request, then performRequest gets a requestor from HttpExecManager, sends the request
 * while following 301/302 redirects, unwraps gzip bodies, parses the body, and reports success or
 * failure by status code. Timeouts, unknown hosts and refused connections go to the request's
 * retry policy, which may throw to end the loop. Cancellation is a volatile flag checked between
 * steps, and the first check after cancel sends onCancel once. Handlers of related tasks receive
 * the same result callbacks as this task's handler.
 */
package com.fenvolin.lib.analysis.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.log.LoggerFactory;
import com.fenvolin.lib.analysis.net.excepiton.NetworkError;
import com.fenvolin.lib.analysis.net.excepiton.NoConnectionError;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.excepiton.ServerError;
import com.fenvolin.lib.analysis.net.excepiton.TimeoutError;
import com.fenvolin.lib.analysis.net.handler.DefaultRedirectHandler;
import com.fenvolin.lib.analysis.net.handler.IRedirectHandler;
import com.fenvolin.lib.analysis.net.handler.IResponseHandler;
import com.fenvolin.lib.analysis.net.request.IRequest;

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
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Tasks compare by request priority and then sequence, so a priority queue of tasks can order
 * them.
 */
class HttpRequestTask<T> implements Comparable<HttpRequestTask>, Runnable {

    /**
     * An elapsed time above this many milliseconds is logged as an error; a shorter one is logged
     * as verbose.
     */
    private static int SLOW_REQUEST_THRESHOLD_MS = 5000;
    /**
     * retryCount counts attempts that ended in a retryable error; once it exceeds this value the
     * loop throws, so at most six sends are made (the first plus five retries).
     */
    private static int MAX_RETRY_COUNT = 5;

    protected Logger logger = LoggerFactory.getDefaultLogger();

    //Request description
    private IRequest mRequest;

    //Response processor
    private IResponseHandler<T> mResponseHandler;

    //http redirect
    private int mRedirectCount = 0;

    //httpRequestor
    private IHttpRequestor mHttpRequestor;

    //Task status
    private volatile boolean isCancelled = false;
    /**
     * Makes sure onCancel is sent at most once, however often isCancelled() is called.
     */
    private volatile boolean cancelIsNotified = false;
    /**
     * Set by run only after onFinish is sent; once true, a later cancel no longer sends onCancel.
     */
    private volatile boolean isFinished = false;

    /**
     * Guarded by this task's monitor, both when tasks are added and when the send methods loop
     * over them.
     */
    private final List<HttpRequestTask> mRelatedTaskList = new LinkedList<HttpRequestTask>();


    public HttpRequestTask(IRequest request, IResponseHandler<T> responseHandler) {
        mRequest = request;
        mResponseHandler = responseHandler;
    }


    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // A task without a request finishes at once and its handler gets no callbacks.
        if (mRequest == null) {
            ExecutorWrapper.finishTask(this);
            return;
        }
        logger.v("Ready to perform a task：" + mRequest.getUrl());

        // Check response handler
        if (mResponseHandler == null) {
            throw new RuntimeException("You must set the response handler");
        }

        // Do request
        performRequest();
        // onFinish is skipped for a cancelled task, and isFinished is set only after onFinish has
        // been sent.
        if (!isCancelled()) {
            sendOnFinishMessage();
            isFinished = true;
        }
        ExecutorWrapper.finishTask(this);
    }

    /**
     * send http request
     *
     * @return if this task is failed return false,otherwise return true
     */
    public boolean performRequest() {
        // If the task is already cancelled, isCancelled() sends onCancel, and the method returns
        // false without sending onStart.
        if (!isCancelled()) {
            // Send onStart Message
            sendOnStartMessage();

            // Declare variables
            HttpResponse response = null;
            HttpEntity entity = null;
            InputStream inputStream = null;
            T responseBody = null;
            // Kept in a field so that cancel(), called from another thread, can abort the request
            // that is in flight.
            mHttpRequestor = HttpExecManager.createdDefaultHttpRequestor();
            // Stays -1 until a status line is read, so failures that happen before any response
            // report -1.
            int statusCode = -1;

            // Taken once, before the loop, so the logged time covers every attempt, including
            // retries.
            long connectionStartTime = SystemClock.uptimeMillis();
            int retryCount = 0;

            try {
                // Do HTTP Request
                while (true) {
                    try {
                        if (retryCount > MAX_RETRY_COUNT) {
                            throw new RuntimeException("Retry too many times to give up");
                        }
                        logger.v("start loading this url：[" + mRequest.getUrl() + "]");

                        // Send request
                        response = sendRequest(mRequest, mResponseHandler.getRedirectHandler());

                        StatusLine status = response.getStatusLine();
                        statusCode = status.getStatusCode();

                        // Handle response
                        entity = response.getEntity();
                        // With no entity the handler gets a null stream and a length of 0.
                        // HttpEntity.getContentLength() returns a negative value when the length
                        // is unknown, and that value is passed on.
                        inputStream = entity != null ? entity.getContent() : null;
                        // The stream is wrapped only when a Content-Encoding header names gzip, so
                        // the handler always parses decoded bytes.
                        if (inputStream != null && isGZIP(response.getAllHeaders())) {
                            inputStream = new GZIPInputStream(inputStream);
                        }

                        // The body is parsed before the status code is checked, so a failure
                        // callback also carries the parsed body.
                        responseBody = mResponseHandler.parseResponse(
                                mRequest,
                                response.getAllHeaders(),
                                inputStream, entity != null ? (int) entity.getContentLength() : 0,
                                new RequestEntity(this));
                        // Checked after parsing because parsing can take long; a task cancelled by
                        // then returns false and sends neither success nor failure.
                        if (isCancelled()) {
                            ExecutorWrapper.finishTask(this);
                            logger.d("task had canced，url[" + mRequest.getUrl() + "]");
                            return false;
                        }
                        long connectionEndTime = SystemClock.uptimeMillis();
                        long connectionTime = connectionEndTime - connectionStartTime;
                        // For example, 6200 ms between the start time and the end of parsing is
                        // above 5000 and is logged as an error.
                        if (connectionTime > SLOW_REQUEST_THRESHOLD_MS) {
                            logger.e("request url[" + mRequest.getUrl()
                                    + "] consumed too much time，time：" + connectionTime);
                        } else {
                            logger.v("request url[" + mRequest.getUrl() + "] consumed time："
                                    + connectionTime);
                        }

                        // Request succeed or failed
                        if (statusCode >= 300) {
                            // Any code from 300 up counts as failure, including a 301 or 302 that
                            // was left unfollowed because the redirect limit was reached or no
                            // target request was built.
                            sendOnFailureMessage(statusCode, response.getAllHeaders(), responseBody,
                                    new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
                        } else {
                            sendOnSuccessMessage(statusCode, response.getAllHeaders(), responseBody);
                        }
                        // The policy hears about a success only if at least one retry came before
                        // it.
                        if (retryCount > 0) {
                            IRetryPolicy policy = mRequest.getRetryPolicy();
                            if (policy != null) {
                                policy.onRetrySuccess(mRequest);
                            }
                        }
                        logger.v("complete loading this url：[" + mRequest.getUrl() + "]");
                        return true;
                    } catch (SocketTimeoutException e) {
                        // attemptRetryOnException throws a RequestError when there is no policy or
                        // the policy gives up; the outer catch then handles it, and retryCount is
                        // incremented only when a retry is allowed.
                        attemptRetryOnException(mRequest, new TimeoutError(e));
                        retryCount++;
                    } catch (ConnectTimeoutException e) {
                        attemptRetryOnException(mRequest, new TimeoutError(e));
                        retryCount++;
                    } catch (UnknownHostException e) {
                        attemptRetryOnException(mRequest, new NetworkError(e));
                        retryCount++;
                    } catch (MalformedURLException e) {
                        // A bad URL is never retried; the RuntimeException is reported as a
                        // failure by the generic catch below.
                        throw new RuntimeException("Bad URL " + mRequest.getUrl(), e);
                    } catch (ConnectException e) {
                        attemptRetryOnException(mRequest, new NetworkError(e));
                        retryCount++;
                    } catch (IOException e) {
                        // Other I/O errors are not retried. With no response at all they become
                        // NoConnectionError, with a status of 500 or more ServerError, and
                        // otherwise NetworkError, and the outer catches report them as a failure.
                        if (response == null) {
                            throw new NoConnectionError(e);
                        } else if (statusCode >= 500) {
                            throw new ServerError(e);
                        }
                        throw new NetworkError(e);
                    } finally {
                        // Runs after every attempt, including the return paths, so the stream,
                        // entity and requestor are closed before a retry or an exit.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                            }
                        }
                        if (entity != null) {
                            entity.consumeContent();
                        }
                        if (mHttpRequestor != null) {
                            mHttpRequestor.close();
                        }
                    }
                }
            } catch (RequestError e) {
                // statusCode holds the last status read, or -1; no headers or body are passed
                // because the attempt did not finish.
                sendOnFailureMessage(statusCode, null, null, e);
                return false;
            } catch (Exception e) {
                // Unknown Exception
                sendOnFailureMessage(statusCode, null, null, e);
                logger.e("catch unknown exception", e);
                return false;
            }
        }
        // Reached only when the task was cancelled before the request started.
        return false;
    }

    /**
     * Follows 301 and 302 by calling itself with the request built by the redirect handler.
     * mRedirectCount is a field, so redirects are counted across all retries of this task.
     */
    private HttpResponse sendRequest(IRequest request, IRedirectHandler redirectHandler) throws IOException {

        HttpResponse response = mHttpRequestor.doRequest(request);
        if (response == null) {
            return null;
        }
        int statusCode = response.getStatusLine().getStatusCode();
        // redirect this request
        if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY || statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
            if (redirectHandler == null) {
                redirectHandler = new DefaultRedirectHandler();
            }
            mRedirectCount++;
            // With a maximum of 3, the fourth redirect response is returned as it is, and
            // performRequest then reports it as a failure.
            if (mRedirectCount > redirectHandler.getMaxRedirectCount()) {
                return response;
            }
            IRequest directRequest = redirectHandler.getDirectRequest(response);
            // If the handler builds no target request, the redirect response itself is returned.
            if (directRequest != null) {
                response = sendRequest(directRequest, redirectHandler);
            }

        }
        return response;
    }

    /**
     * Matches the header name case-insensitively and looks for "gzip" anywhere in the lowercased
     * value, so "GZIP" and "x-gzip" both match; the first matching header returns true.
     */
    private boolean isGZIP(Header[] headers) {
        if (headers == null || headers.length == 0) {
            return false;
        }
        boolean ret = false;
        for (int i = 0; i < headers.length; i++) {
            String headerName = headers[i].getName();
            String headerValue = headers[i].getValue();
            if ("Content-Encoding".equalsIgnoreCase(headerName)) {
                if (!TextUtils.isEmpty(headerValue)
                        && headerValue.toLowerCase(Locale.ENGLISH).indexOf("gzip") != -1) {

                    return true;
                }
            }
        }
        return ret;
    }

    /**
     * Returns true if task was cancelled before it could finish running. Also
     * send onCancel Message if task was cancelled.
     *
     * @return true if task was cancelled before it could finish
     */
    public boolean isCancelled() {
        // Checking the flag also sends the cancel notification, so every cancellation check in the
        // task doubles as the point where onCancel is delivered.
        if (isCancelled) {
            sendCancelNotification();
        }
        return isCancelled;
    }

    /**
     * Returns true if this task is done, which includes being completed
     * normally or being cancelled.
     *
     * @return true if this task is done
     */
    public boolean isDone() {
        // isCancelled() is called first, so querying a cancelled task may itself send onCancel.
        return isCancelled() || isFinished;
    }

    /**
     * Marks this task as cancelled and aborts the running request, if any.
     *
     * @return whether this task is cancelled
     */
    public boolean cancel() {
        // The flag is set before aborting, so an IOException caused by the abort is caught by a
        // worker that already sees the task as cancelled, and it reports no failure.
        isCancelled = true;
        if (mHttpRequestor != null) {
            mHttpRequestor.abort();
        }
        return isCancelled();
    }

    /**
     * @return request description
     */
    public IRequest getRequest() {
        return mRequest;
    }

    /**
     * @return ResponseHandler
     */
    public IResponseHandler getResponseHandler() {
        return mResponseHandler;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(HttpRequestTask t) {
        // A null request sorts first. With equal priorities the lower sequence comes first;
        // otherwise the higher priority comes first. For example, this.prior 5 and t.prior 2 give
        // 2 - 5 = -3, so this task is ordered before t.
        IRequest request = this.getRequest();
        if (request == null) {
            return -1;
        }
        if (request.getPrior() == t.getRequest().getPrior()) {
            return request.getSequence() - t.getRequest().getSequence();
        }
        // In general,the priority value of high priority is high
        return t.getRequest().getPrior() - request.getPrior();
    }

    /**
     * Related tasks get no request of their own here; their handlers are driven from this task's
     * send methods.
     */
    public synchronized void addRelateTask(HttpRequestTask task) {
        mRelatedTaskList.add(task);
    }

    /**
     * Sends notification on cancel
     */
    private void sendCancelNotification() {
        // Sends nothing for a task that has already finished or whose cancel was already notified.
        if (!isFinished && isCancelled && !cancelIsNotified) {
            // The flag is set before sending so that an isCancelled() call made while notifying
            // cannot re-enter this method and send the notification twice.
            cancelIsNotified = true;
            sendOnCancelMessage();
        }
    }

    /**
     * Hands the error to the retry policy and sends the onRetry message
     *
     * @param request   request
     * @param exception exception
     * @throws RequestError if the retry policy gives up
     */
    private void attemptRetryOnException(IRequest request, RequestError exception) throws RequestError {
        // Without a retry policy, every retryable error ends the request at once.
        IRetryPolicy retryPolicy = mRequest.getRetryPolicy();
        if (retryPolicy == null) {
            throw exception;
        }
        // The policy throws RequestError to give up; if it returns, onRetry is sent and the loop
        // tries again.
        retryPolicy.retry(request, exception);
        sendOnRetryMessage(exception);
    }

    /**
     * Send onStart Message
     */
    private void sendOnStartMessage() {
        // Sent once per performRequest call, before the loop, so retries do not repeat onStart.
        if (mResponseHandler != null && !isCancelled()) {
            mResponseHandler.onStart();
        }
    }

    /**
     * Send onFinish Message
     */
    private void sendOnFinishMessage() {
        if (mResponseHandler != null && !isCancelled()) {
            mResponseHandler.onFinish();
        }
    }

    /**
     * Send onCancel Message
     */
    private void sendOnCancelMessage() {
        // This task's handler is called outside the lock, and the related handlers inside it, so
        // they cannot change while the loop runs.
        if (mResponseHandler != null) {
            mResponseHandler.onCancel();
        }
        synchronized (this) {
            if (mRelatedTaskList != null && mRelatedTaskList.size() != 0) {
                for (int i = 0; i < mRelatedTaskList.size(); i++) {
                    IResponseHandler iResponseHandler = mRelatedTaskList.get(i).getResponseHandler();
                    if (iResponseHandler != null) {
                        iResponseHandler.onCancel();
                    }
                }
            }
        }

    }

    /**
     * Send onSuccess Message
     *
     * @param statusCode   statusCode
     * @param headers      headers
     * @param responseBody responseBody
     */
    private void sendOnSuccessMessage(int statusCode, Header[] headers, T responseBody) {
        // This task's handler gets only onSuccess here, because its onStart and onFinish come from
        // performRequest and run. Each related handler instead gets a full sequence in one go:
        // onStart, progress 100, onSuccess with this task's request, and onFinish.
        if (!isCancelled()) {
            if (mResponseHandler != null) {
                mResponseHandler.onSuccess(getRequest(), statusCode, headers, responseBody);
            }
            synchronized (this) {
                if (mRelatedTaskList != null && mRelatedTaskList.size() != 0) {
                    for (int i = 0; i < mRelatedTaskList.size(); i++) {
                        IResponseHandler iResponseHandler = mRelatedTaskList.get(i).getResponseHandler();
                        if (iResponseHandler != null) {
                            iResponseHandler.onStart();
                            iResponseHandler.publishProgress(100);
                            iResponseHandler.onSuccess(getRequest(), statusCode, headers, responseBody);
                            iResponseHandler.onFinish();
                        }
                    }
                }
            }

        }
    }

    /**
     * Send onFailure Message
     *
     * @param statusCode   statusCode
     * @param headers      headers
     * @param responseBody responseBody
     * @param error        error
     */
    private void sendOnFailureMessage(int statusCode, Header[] headers, T responseBody, Throwable error) {
        // Skipped when the task is cancelled, so errors caused by cancel()'s abort reach no
        // handler as a failure.
        if (!isCancelled()) {
            // Other processing
            if (mResponseHandler != null) {
                mResponseHandler.onFailure(getRequest(), statusCode, headers, responseBody, error);
            }
            // process related task
            synchronized (this) {
                if (mRelatedTaskList != null && mRelatedTaskList.size() != 0) {
                    for (int i = 0; i < mRelatedTaskList.size(); i++) {
                        IResponseHandler iResponseHandler = mRelatedTaskList.get(i).getResponseHandler();
                        if (iResponseHandler != null) {
                            iResponseHandler.onStart();
                            // Related handlers receive this task's request, status, headers, body
                            // and error without change.
                            iResponseHandler.onFailure(getRequest(), statusCode, headers, responseBody, error);
                            iResponseHandler.onFinish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Send onRetry Message
     *
     * @param error error
     */
    private void sendOnRetryMessage(RequestError error) {
        // Only this task's handler is told about retries; related handlers see only the final
        // outcome.
        if (mResponseHandler != null && !isCancelled()) {
            mResponseHandler.onRetry(error);
        }
    }

}
