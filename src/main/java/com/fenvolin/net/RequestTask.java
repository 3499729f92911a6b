/*
 * Runs one HttpRequest as a Runnable task that sorts by request priority. run checks its inputs,
 * then execute sends the request with retries, follows 301/302 redirects through sendRequest,
 * unzips gzip bodies and hands the stream to the ResponseHandler to parse. Results flow through
 * the notify methods to the handler, to the request's RequestListener, and to each dependent
 * task's handler. Elapsed time, retry count and result code are stored as request attributes
 * before any notification, because the monitor reporters read them back from the request. The
 * first isCancelled check that sees the cancelled flag delivers onCancel to this task and its
 * dependents.
 */
package com.fenvolin.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.monitor.MonitorConstants;
import com.fenvolin.lib.monitor.MonitorRecord;
import com.fenvolin.lib.monitor.MonitorReporter;
import com.fenvolin.net.excepiton.ConnectionException;
import com.fenvolin.net.excepiton.NetworkException;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.excepiton.ServerException;
import com.fenvolin.net.excepiton.TimeoutException;
import com.fenvolin.net.handler.DefaultRedirectPolicy;
import com.fenvolin.net.handler.RedirectPolicy;
import com.fenvolin.net.handler.ResponseHandler;
import com.fenvolin.net.request.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 请求任务
 * 
 * 
 * @param <T>
 */
class RequestTask<T> implements Comparable, Runnable {
    /**
     * Requests slower than this many milliseconds, measured from before the first attempt through
     * parsing, are logged as warnings instead of info.
     */
    private static int slowThresholdMs = 5000;
    
    /**
     * execute gives up once retryCount exceeds this, so with 5 there are at most six attempts:
     * counts 0 through 5 send, and count 6 throws.
     */
    private static int maxRetries = 5;
    
    protected Logger2 logger = LoggerFactory2.getLogger();

    private HttpRequest request;
    private ResponseHandler<T> responseHandler;

    /** 标识请求任务是否被取消 */
    private volatile boolean cancelled = false;
    /** 标识是否已经通知过请求任务被取消 */
    private volatile boolean cancelNotified = false;
    /** 标识任务是否已执行完毕 */
    private volatile boolean done = false;
    /** 请求的重定向次数 */
    private int redirectCount = 0;

    /**
     * Created by each execute call, shared by its retries and redirects, and released in the
     * finally block after every attempt.
     */
    private HttpClientWrapper httpClient;

    /**
     * 依赖此任务的其它任务列表
     */
    private final List<RequestTask> dependentTasks = new LinkedList<RequestTask>();

    /**
     * Neither argument is checked here; run ends early on a null request and throws on a null
     * handler.
     */
    public RequestTask(HttpRequest request, ResponseHandler<T> responseHandler) {
        this.request = request;
        this.responseHandler = responseHandler;
    }

    /**
     * Any argument that is not a RequestTask throws ClassCastException from the cast.
     */
    @Override
    public int compareTo(Object obj) {
        RequestTask other = (RequestTask) obj;
        return comparePriority(other);
    }

    @Override
    public void run() {
    	logger.info("Ready to perform a task：" + (request == null ? null : request.getUrl()));

        // 请求为空时直接结束任务
        if (request == null) {
            // A null request finishes without any handler callback.
            TaskScheduler.finish(this);
            return;
        }
        
        // 检查是否已经执行任务前是否已指定了响应处理程序
        if (responseHandler == null) {
            throw new RuntimeException("You must set the response handler");
        }
        
        // The return value is ignored; only the cancelled flag decides whether onFinish fires.
        this.execute();

        // 未被取消时通知完成
        if (!this.isCancelled()) {
            this.notifyComplete();
            // Set after onFinish, so notifyCancelIfNeeded no longer delivers onCancel for a
            // finished task.
            done = true; // 标识任务已经执行完毕
        }
        TaskScheduler.finish(this);
    }

    /**
     * Returns true only when a response was read and reported, as a success or as an HTTP failure;
     * returns false when cancelled or when an error ends the loop.
     */
    public boolean execute() {
        if (isCancelled())
            return false;

    	notifyStart();
        
        httpClient = HttpClientFactory.createClient();

    	int retryCount = 0;
    	InputStream inputStream = null;
        HttpEntity httpEntity = null;
        HttpResponse response = null;
        StatusLine statusLine = null;
        int statusCode = -1;
        // uptimeMillis is not affected by wall-clock changes, so the elapsed times stay
        // consistent.
        long startTime = SystemClock.uptimeMillis();
        
    	// Each pass is one attempt; only the timeout, unknown-host and connect-refused catches
    	// loop again, and every other path returns.
    	while (true) {
            try {
                try {
                    // This throw lands in the outer Exception catch, which reports it as a
                    // failure.
                    if (retryCount > maxRetries) {
                        throw new RuntimeException("Retry too many times to give up");
                    }
                    
                    logger.info("start loading this url：[" + request.getUrl() + "]");
                    response = sendRequest(request, responseHandler.getRedirectPolicy());
                    // A null response from the client is treated as no connection and is not
                    // retried.
                    if (response == null) {
                        request.setAttribute("retry_count", retryCount + "");
                        request.setAttribute("request_consume",
                            (SystemClock.uptimeMillis() - startTime) + "");
                        throw new ConnectionException("no connection");
                    }

                    // Only URLs that produced a response are tracked, and only when NetworkConfig
                    // has a context.
                    recordUrl();
                    statusLine = response.getStatusLine();
                    statusCode = statusLine.getStatusCode();
                    httpEntity = response.getEntity();
                    
                    T responseBody = null;
                    
                    inputStream = httpEntity.getContent();
                    if (hasGzipEncoding(response.getAllHeaders())) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    
                    // The length comes from the entity, so for a gzip body it is the compressed
                    // size; a negative unknown length is passed on unchanged.
                    responseBody = responseHandler.parseResponse(request,
                        response.getAllHeaders(), inputStream,
                        (int) httpEntity.getContentLength(),
                        new ProgressListener(this));
                    
                    // Cancellation during parsing drops the result: no success or failure callback
                    // and no monitor report.
                    if (isCancelled()) {
                        TaskScheduler.finish(this);
                        logger.debug("task had canced，url[" + request.getUrl() + "]");
                        return false;
                    }
                    
                    // Elapsed time covers all retries and redirects, not just the last attempt.
                    long requestTime = SystemClock.uptimeMillis() - startTime;
                    if (requestTime > slowThresholdMs) {
                    	logger.warn("request url[" + request.getUrl() + "] consumed too much time，" +
                				"time：" + requestTime);
                    } else {
                    	logger.info("request url[" + request.getUrl() + "] consumed time：" + requestTime);
                    }
                    
                    // These must be set before notifySuccess or notifyFailure, because
                    // reportInterfaceMonitor and reportHttpMonitor read them back from the
                    // request.
                    request.setAttribute("retry_count", retryCount + "");
                    request.setAttribute("request_consume", requestTime + "");
                    
                    // Unfollowed redirects, client errors and server errors all count as failures,
                    // and the parsed body is still passed on; a 404, for example, gives
                    // notifyFailure with HttpResponseException(404, reason).
                    if ((statusCode >= 300)) {
                        notifyFailure(statusCode, response.getAllHeaders(),
                                        responseBody, new HttpResponseException(statusLine
                                            .getStatusCode(), statusLine
                                            .getReasonPhrase()));
                    } else {
                        notifySuccess(statusCode, response.getAllHeaders(), responseBody);
                    }
                    
                    /**
                     * 某些请求经过多次才成功，需要提示最后有成功返回数据
                     */
                    if (retryCount > 0) {
                        RequestListener listener = request.getRequestListener();
                        if (listener != null) {
                            listener.onRetrySucceeded(request);
                        }
                    }
                    
                    logger.info("complete loading this url：[" + request.getUrl() + "]");
                    
                    return true;
                } catch (SocketTimeoutException e) {
                    // Timeouts go to the listener and the handler's onRetry, then the loop tries
                    // again.
                    notifyRequestError(request, new TimeoutException(e));
                    retryCount++;
                } catch (ConnectTimeoutException e) {
                    notifyRequestError(request, new TimeoutException(e));
                    retryCount++;
                } catch (UnknownHostException e) {
                    notifyRequestError(request, new NetworkException(e));
                    retryCount++;
                } catch (MalformedURLException e) {
                    // A malformed URL cannot succeed on retry, so it ends the task through the
                    // outer catch.
                    throw new RuntimeException("Bad URL " + request.getUrl(), e);
                } catch (ConnectException e) {
                    notifyRequestError(request, new NetworkException(e));
                    retryCount++;
                } catch (IOException e) {
                    if (response == null) { // 如果response为null,则认为无网络链接
                        // The remaining I/O errors are not retried; they are rethrown wrapped and
                        // end the loop through the outer catches.
                        throw new ConnectionException(e);
                    } else if (statusCode >= 500) {
                        throw new ServerException(e);
                    } else {
            			throw new NetworkException(e);
                    }
            	} finally {
                    // Runs after every attempt, including returns and retries: the stream is
                    // closed, the entity drained and the client released, and cleanup errors are
                    // ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                        }
                    }
                    if (httpEntity != null) {
                        try {
                            httpEntity.consumeContent();
                        } catch (Exception e) {
                        }
                    }
                    if (httpClient != null) {
                        httpClient.release();
                    }
                }
            } catch (RequestError e) {
                // Both ending catches record attempts and elapsed time, then report failure with
                // no headers or body; statusCode is the last one read, or -1 if none was.
                request.setAttribute("retry_count", retryCount + "");
                request.setAttribute("request_consume",
                    (SystemClock.uptimeMillis() - startTime) + "");
                
                notifyFailure(statusCode, null, null, e);
                return false;
            } catch (Exception e) {
                // This catch also receives the retry-limit and bad-URL RuntimeExceptions; only
                // this path logs the exception.
                request.setAttribute("retry_count", retryCount + "");
                request.setAttribute("request_consume",
                    (SystemClock.uptimeMillis() - startTime) + "");
                
                notifyFailure(statusCode, null, null, e);
                logger.error("catch unknown exception", e);
                return false;
            }
        }
    }
    
    /**
     * Follows 301 and 302 recursively with the same policy and uses DefaultRedirectPolicy when the
     * handler gives none; other 3xx codes, such as 303 or 307, are returned as they are.
     */
    private HttpResponse sendRequest(HttpRequest request, RedirectPolicy redirectPolicy)
            throws IOException {
        HttpResponse response = httpClient.execute(request);
        if (response == null) {
            return null;
        }
        
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == 301 || statusCode == 302) {
            if (redirectPolicy == null) {
                redirectPolicy = new DefaultRedirectPolicy();
            }
            
            // redirectCount is a field, so redirects add up over every retry of this task, not per
            // attempt. Once it passes redirectPolicy.getMaxRedirects(), the redirect response itself is
            // returned. Its status of 300 or more then makes it a failure.
            redirectCount++;
            if (redirectCount <= redirectPolicy.getMaxRedirects()) {
                HttpRequest redirectRequest = redirectPolicy.getRedirectRequest(response);
                // A null redirect request returns the 301/302 response unchanged.
                if (redirectRequest != null) {
                    // The redirect response's body is drained before following, so its connection
                    // is freed.
                    HttpEntity redirectEntity = response.getEntity();
                    if (redirectEntity != null) {
                        try {
                            redirectEntity.consumeContent();
                        } catch (Exception e) {
                        }
                    }
                    return sendRequest(redirectRequest, redirectPolicy);
                }
            }
        }
        
        return response;
    }
    
    /**
     * Matches any Content-Encoding value that contains "gzip" in any case, such as "GZIP" or
     * "x-gzip"; a null or empty header array means no gzip.
     */
    private boolean hasGzipEncoding(Header[] headers) {
        if (headers == null || headers.length == 0) {
            return false;
        }
        
        for (int i = 0; i < headers.length; i++) {
            String headerName = headers[i].getName();
            String headerValue = headers[i].getValue();
            
            if ("Content-Encoding".equalsIgnoreCase(headerName)
                    && !TextUtils.isEmpty(headerValue)) {
                // Locale.ENGLISH keeps the lowercasing independent of the device locale.
                headerValue = headerValue.toLowerCase(Locale.ENGLISH);
                if (headerValue.indexOf("gzip") != -1) {
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * 获取当前任务是否执行被取消了
     * 
     * @return
     */
    public boolean isCancelled() {
        // Reading the flag has a side effect: the first check after cancelled becomes true
        // delivers onCancel.
        if (cancelled) {
            notifyCancelIfNeeded();
        }
        return cancelled;
    }

    /**
     * True once cancelled, or after run has finished without cancellation.
     */
    public boolean isDone() {
        return isCancelled() || done;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    /**
     * A negative result sorts this task first. Example: priorities 5 and 3 give 3 - 5 = -2, so
     * priority 5 comes first; equal priorities with sequences 7 and 9 give 7 - 9 = -2, so sequence
     * 7 comes first.
     */
    public int comparePriority(RequestTask other) {
        HttpRequest request1 = getRequest();
        if (request1 == null) {
            return -1;
        } else if (other.getRequest() == null) {
            return 1;
        } else {
            // A higher priority sorts first, and an equal priority falls back to the sequence in ascending order. A
            // task with no request sorts before any other.
            if (request1.getPriority() == other.getRequest().getPriority()) {
            	return request1.getSequence() - other.getRequest().getSequence();
            } else {
                return other.getRequest().getPriority() - request1.getPriority();
            }
        }
    }

    /**
     * Synchronized on this task, the same monitor the notify loops hold while walking the list.
     */
    public synchronized void addDependentTask(RequestTask requestTask) {
        dependentTasks.add(requestTask);
    }

    /**
     * 通知取消请求
     */
    private void notifyCancelIfNeeded() {
        // Does nothing once run has marked the task done.
        if (!done && cancelled && !cancelNotified) {
            // The flag is set before notifyCancelled runs and keeps the cancel notice to one
            // delivery.
            cancelNotified = true;
            notifyCancelled();
        }
    }
    
    /**
     * The request argument is what the listener receives, but the listener itself comes from the
     * task's own request.
     */
    private void notifyRequestError(HttpRequest request, RequestError requestError)
            throws RequestError {
        RequestListener listener = this.request.getRequestListener();
        if (listener != null) {
            listener.onRequestError(request, requestError);
        }
        notifyError(requestError);
    }

    private void notifyStart() {
        // Skipped once cancelled, and the isCancelled check here may itself deliver onCancel.
        if (responseHandler != null && !isCancelled())
            responseHandler.onStart();
    }

    private void notifyComplete() {
        if (responseHandler != null && !isCancelled())
            responseHandler.onFinish();
    }

    /**
     * Dependents receive only onCancel, with no onStart or onFinish.
     */
    private void notifyCancelled() {
        if (responseHandler != null) {
            responseHandler.onCancel();
        }

        synchronized (this) {
            if (dependentTasks != null
                    && dependentTasks.size() != 0) {
                for (int i = 0; i < dependentTasks.size(); i++) {
                    ResponseHandler<T> responseHandler = dependentTasks.get(i)
                            .getResponseHandler();
                    if (responseHandler != null) {
                        responseHandler.onCancel();
                    }
                }
            }
        }
    }

    /**
     * 请求成功时通知
     * 
     * @param statusCode
     *            请求成功时返回的状态码
     * @param headers
     *            返回的头信息
     * @param responseBody
     *            返回的数据
     */
    private void notifySuccess(int statusCode, Header[] headers,
            T responseBody) {
        if (!isCancelled()) {
            // A result code of "0" marks success for reportInterfaceMonitor.
            request.setAttribute("request_result", "0");
            
            if (responseHandler != null) {
                responseHandler.onSuccess(getRequest(), statusCode,
                        headers, responseBody);
            }
            
            // Reported before dependents are notified, whereas notifyFailure reports after them.
            reportInterfaceMonitor(request, statusCode);

            // 通知依赖此任务的其它任务
            synchronized (this) {
                if (dependentTasks != null
                        && dependentTasks.size() != 0) {
                    for (int i = 0; i < dependentTasks.size(); i++) {
                        // Each dependent handler gets a full start, 100% progress, success and
                        // finish cycle that carries this task's request and body.
                        ResponseHandler<T> responseHandler = dependentTasks.get(i)
                                .getResponseHandler();
                        if (responseHandler != null) {
                            responseHandler.onStart();
                            responseHandler.onProgress(100);
                            responseHandler.onSuccess(getRequest(), statusCode,
                                    headers, responseBody);
                            responseHandler.onFinish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求失败时通知
     * 
     * @param statusCode
     *            返回的状态码
     * @param headers
     *            返回的头信息
     * @param responseBody
     *            返回的数据
     * @param error
     *            异常信息
     */
    private void notifyFailure(int statusCode, Header[] headers,
            T responseBody, Throwable error) {
        if (!isCancelled()) {
            // A result code of "1" marks failure for reportInterfaceMonitor.
            request.setAttribute("request_result", "1");
            
            if (responseHandler != null) {
                responseHandler.onFailure(getRequest(), statusCode,
                        headers, responseBody, error);
            }

            // 通知依赖此任务的其它任务
            synchronized (this) {
                if (dependentTasks != null
                        && dependentTasks.size() != 0) {
                for (int i = 0; i < dependentTasks.size(); i++) {
                    ResponseHandler<T> responseHandler = dependentTasks.get(i)
                            .getResponseHandler();
                    if (responseHandler != null) {
                        // Dependents get start, failure and finish, with no progress call.
                        responseHandler.onStart();
                        responseHandler.onFailure(getRequest(),
                                statusCode, headers, responseBody, error);
                        responseHandler.onFinish();
                    }
                }
                }
            }

            reportInterfaceMonitor(request, statusCode);
            // Only failures reach reportHttpMonitor.
            reportHttpMonitor(request, statusCode, error);
        }
    }

    /**
     * 请求失败时通知
     * 
     * @param error
     *            异常信息
     */
    private void notifyError(RequestError error) {
        // Called for each retryable error, before the next attempt.
        if (responseHandler != null && !isCancelled()) {
            responseHandler.onRetry(error);
        }
    }
    
    private void recordUrl() {
        if (NetworkConfig.getContext() != null) {
            UrlTracker.track(NetworkConfig.getContext(), request.getUrl());
        }
    }

    /**
     * Sends one MonitorRecord per request when monitoring is enabled, the URL is not empty and not
     * an image, and the network is up; parse errors are logged and swallowed.
     */
    private void reportInterfaceMonitor(HttpRequest request, int statusCode) {
        if (!MonitorReporter.isEnabled()) {
            return;
        }

        // Image URLs, as told by MonitorReporter.isImageUrl, are skipped here. reportHttpMonitor reports
        // them under ERROR_IMAGE.
        if (MonitorReporter.isImageUrl(request.getUrl())) {
            return;
        }

        if (TextUtils.isEmpty(request.getUrl())) {
            return;
        }

        if (!NetworkInfoHelper.isNetworkAvailable(NetworkConfig.getContext())) {
            logger.warn("have no network connection");
            return;
        }

        try {
            // 数据获取
            String requestLengthText = request.getAttribute("request_length");
            String responseLengthText = request.getAttribute("response_length");
            String consumeTimeText = request.getAttribute("request_consume");
            String dealWithTimeText = request.getAttribute("dealwith_time");
            String retryTimeText = request.getAttribute("retry_count");
            String resultCodeText = request.getAttribute("request_result");

            // 必要参数判断
            if (!TextUtils.isEmpty(requestLengthText)
                    && !TextUtils.isEmpty(responseLengthText)
                    && !TextUtils.isEmpty(consumeTimeText)) {

                // 数据转型
                long requestLength = Long.parseLong(requestLengthText);
                long responseLength = Long.parseLong(responseLengthText);
                long consumeTime = Long.parseLong(consumeTimeText);
                // Optional values default to 0 when absent.
                long dealWithTime = !TextUtils.isEmpty(dealWithTimeText) ? Long
                        .parseLong(dealWithTimeText) : 0;
                int retryTime = !TextUtils.isEmpty(retryTimeText) ? Integer
                        .parseInt(retryTimeText) : 0;
                int resultCode = !TextUtils.isEmpty(resultCodeText) ? Integer
                        .parseInt(resultCodeText) : 0;

                // 统计
                MonitorRecord record = new MonitorRecord();
                record.url = request.getUrl();
                record.requestLength = requestLength;
                record.responseLength = responseLength;
                // A statusCode of -1, meaning no response was read, is recorded as 1.
                record.statusCode = Math.abs(statusCode);
                record.resultCode = resultCode;
                // Example: consume 9000 ms, dealwith 1000 ms and retry count 1 give (9000 - 1000)
                // / 2 = 4000 ms per attempt.
                record.consumeTime = (consumeTime - dealWithTime) / (retryTime + 1);
                // Averages above 60000 ms raise a separate requestTime_tooLong event with the raw
                // numbers, and then the record is capped at 60000.
                if(record.consumeTime > 60 * 1000){
                	Map<String, String> params = new HashMap<String, String>();
				    params.put("url", this.request.getUrl() + "-[consumeTime:" + consumeTime + ",dealWithTime:" + dealWithTime + "]");
				    MonitorReporter.report("requestTime_tooLong", params, true);
                }
                record.consumeTime = Math.min(record.consumeTime, 60 * 1000L);

                MonitorReporter.report(record, request.isReportImmediately());

            } else {
                logger.warn("request length or response length or consume time is not null");
            }
        } catch (Exception ex) {
            logger.error("report interface monitor error", ex);
        }

    }

    /**
     * Skipped when there is no network or when sampling rules it out; a RequestError is reported
     * by its cause when it has one.
     */
    private void reportHttpMonitor(HttpRequest request, int statusCode,
            Throwable e) {
        try {

            if (!NetworkInfoHelper.isNetworkAvailable(NetworkConfig.getContext())) {
                return;
            }

            // A true result from shouldSample means this call is not reported.
            if (shouldSample(MonitorReporter.getSampleRate(request.getUrl()))) {
                return;
            }

            Throwable error = e;
            if (error instanceof RequestError) {
                if (error.getCause() != null) {
                    error = error.getCause();
                }
            }

            boolean isImage = MonitorReporter.isImageUrl(request.getUrl());

            Map<String, String> params = new HashMap<String, String>();
            // String.valueOf gives the exception's toString, class name and message.
            params.put("error", String.valueOf(error));
            params.put("url", this.request.getUrl());
            params.put("status", statusCode + "");
            params.put("time", request.getAttribute("request_consume"));
            MonitorReporter.report(isImage ? MonitorConstants.ErrorType.ERROR_IMAGE
                    : MonitorConstants.ErrorType.ERROR_HTTP, params, request.isReportImmediately());
            
            if (statusCode != 200 && !isImage) {
                StringBuffer errorKey = new StringBuffer();
                errorKey.append("[http]").append("-");
                errorKey.append(extractPath(request.getUrl()) + "-");
                errorKey.append(error.getClass().getSimpleName() + "(");
                errorKey.append(statusCode + ")");
                MonitorReporter.report(errorKey.toString(), request.isReportImmediately());
            }

        } catch (Exception ex) {
            logger.error("report http monitor error", ex);
        }
    }

    // 返回true表示本次不上报
    private boolean shouldSample(int sampleRate) {
        // With integer division, a rate of 4 gives 100 / 4 = 25 and reports about a quarter of
        // calls, a rate of 1 reports all of them, rates above 100 give 0 and report none, and a
        // rate of 0 always skips.
        return sampleRate == 0 || !(Math.random() * 100.0 < 100 / sampleRate);
    }

    /**
     * Returns null for empty input, and the input unchanged when it cannot be parsed as a URL.
     */
    private String extractPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            return new java.net.URL(url).getPath();
        } catch (Exception e) {
            return url;
        }
    }
}
