/*
 * Entry point for sending requests. Asynchronous calls wrap the request and handler in an
 * HttpRequestTask and pass it through a fresh ExecutorWrapper, which removes duplicates and
 * submits it to the thread pool chosen by task type; the call returns a RequestEntity around the
 * task. The synchronous paths run on the caller's thread: doRequest with a handler calls
 * performRequest directly, while doRequest without one reads the response body into a string via
 * sendRequest. The requestor is HttpUrlRequestor from Gingerbread on and HttpClientRequestor below
 * it.
 */
package com.fenvolin.lib.analysis.net;

import android.content.Context;
import android.os.Build;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.net.handler.DefaultResponseHandler;
import com.fenvolin.lib.analysis.net.handler.IResponseHandler;
import com.fenvolin.lib.analysis.net.request.IRequest;

import java.io.InputStream;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.ByteArrayBuffer;

public final class HttpExecManager {

    public static final int TASK_TYPE_CORE = 0;
    public static final int TASK_TYPE_NORMAL = 1;
    
    private static Logger logger = KDUtil.getDefaultLogger();


    public static RequestEntity execute(IRequest request, IResponseHandler responseHandler) {
        return execute(request, responseHandler, TASK_TYPE_CORE);
    }

    public static RequestEntity execute(IRequest request, IResponseHandler responseHandler, int type) {
        Executor executor = getExecutor(type);
        return executeOnExecutor(request, responseHandler, executor);
    }
    
    public static RequestEntity executeOnExecutor(IRequest request, IResponseHandler responseHandler, Executor executor) {
        if (request == null) {
            throw new RuntimeException("reuqest is null");
        }
        
        // A null handler is replaced by DefaultResponseHandler so the task always has one.
        if(responseHandler == null) {
            responseHandler = new DefaultResponseHandler();
        }
        
        HttpRequestTask task = new HttpRequestTask(request, responseHandler);
        // A new wrapper per call is enough because its duplicate and priority state is static.
        ExecutorWrapper wrapper = new ExecutorWrapper(executor);
        wrapper.execute(task);
        
        return new RequestEntity(task);
    }

    public static void cancelTask(Context context) {
        ExecutorWrapper.cancelTask(context);
    }

    public static void cancelTask(String tag) {
        ExecutorWrapper.cancelTask(tag);
    }
    
    /**
     * Each call builds a new requestor; any exception is logged and reported as a null result.
     */
    public static HttpResponse sendRequest(IRequest request) {
        HttpResponse result = null;
        try {
            IHttpRequestor http = createdDefaultHttpRequestor();
            result = http.doRequest(request);
        } catch (Exception e) {
            logger.e("Error occurred when calling doRequest() in HttpExecManager");
        }
        return result;
    }
    
    /**
     * 执行同步请求，结果将通过ResponseHandler返回
     * 
     * @param request
     * @param responseHandler
     */
    public static void doRequest(IRequest request, IResponseHandler responseHandler) {
        if(responseHandler == null) {
            responseHandler = new DefaultResponseHandler();
        }
        HttpRequestTask task = new HttpRequestTask(request, responseHandler);
        task.performRequest();
    }

    /**
     * 直接阻塞当前线程的请求方法
     * 特别说明：该方法不能在UI线程中执行，否则失败；
     * 
     * @param request
     */
    public static String doRequest(IRequest request) {
        
        String content = null;
        try {
            HttpResponse response = sendRequest(request);
            if (response == null || response.getEntity() == null) {
                return null;
            }
            
            HttpEntity entity = response.getEntity();
            InputStream instream = entity.getContent();
            if(instream == null) {
                return null;
            }

            // getContentLength returns a long; lengths that do not fit in an int are refused so
            // the cast below cannot overflow.
            if (entity.getContentLength() > Integer.MAX_VALUE) {
                logger.e("HTTP entity too large to be buffered in memory");
                return null;
            }
            int reponseLen = (int)entity.getContentLength();
            // An unknown length, reported as -1, starts the buffer at 4096 bytes, while a length
            // of 1200 starts it at exactly 1200. ByteArrayBuffer grows as needed either way.
            int buffereSize = reponseLen >= 0 ? reponseLen : 4 * 1024;
            ByteArrayBuffer buffer = new ByteArrayBuffer(buffereSize);
            try {
                byte[] tmp = new byte[4096];
                int l;
                while ((l = instream.read(tmp)) != -1) {
                    buffer.append(tmp, 0, l);
                }
            } finally {
                instream.close();
            }
            
            // The body is decoded as UTF-8 whatever charset the response declares; any exception
            // on this path yields null.
            content = new String(buffer.toByteArray(),"UTF-8");
        
        } catch (Exception e) {
            logger.e("Error occurred when calling doRequest() in HttpExecManager", e);
        }

        return content;
    }
    
    /**
     * Unknown types fall back to the core pool, the same as TASK_TYPE_CORE.
     */
    private static Executor getExecutor(int type) {
        Executor executor = null;
        switch (type) {
            case TASK_TYPE_CORE:
                executor = ThreadExecutors.CORE_REQUEST_THREAD_POOL;
                break;
            case TASK_TYPE_NORMAL:
                executor = ThreadExecutors.NORMAL_REQUEST_THREAD_POOL;
                break;
            default:
                executor = ThreadExecutors.CORE_REQUEST_THREAD_POOL;
                break;
        }
        return executor;
    }
    
    
    /**
     * GINGERBREAD is API level 9; older devices use the Apache client.
     */
    static IHttpRequestor createdDefaultHttpRequestor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? new HttpUrlRequestor() : new HttpClientRequestor();
    }
    
}
