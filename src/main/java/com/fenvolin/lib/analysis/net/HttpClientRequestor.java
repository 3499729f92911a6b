/*
 * Performs a request with AndroidHttpClient. doRequest maps the IRequest to a GET or POST, copies
 * its headers, applies its timeout to both connect and socket reads, and returns the raw response.
 * Each doRequest obtains a new client from getHttpClient, which closes the one kept from the
 * previous call. The last request and client are kept in fields so abort and close can act on them
 * later.
 */
package com.fenvolin.lib.analysis.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.http.AndroidHttpClient;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.net.request.IRequest;
import com.fenvolin.lib.common.ContextHolder;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
class HttpClientRequestor implements IHttpRequestor {

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    
    /**
     * Holds only the most recent request; calling abort before the first doRequest does nothing.
     */
    private HttpUriRequest mHttpRequest;

    private AndroidHttpClient mHttpClient;

    private Logger logger = KDUtil.getDefaultLogger();

    @Override
    public HttpResponse doRequest(IRequest request) throws IOException {
        mHttpRequest = HttpClientRequestor.createHttpRequest(request, request.getBody());
        addHeaders(mHttpRequest, request.getHeaders());
        HttpParams httpParams = mHttpRequest.getParams();
        // The same millisecond value from the request bounds both the connection setup and each
        // socket read.
        HttpConnectionParams.setConnectionTimeout(httpParams, request.getTimeout());
        HttpConnectionParams.setSoTimeout(httpParams, request.getTimeout());
        return getHttpClient().execute(mHttpRequest);
    }

    @Override
    public void abort() {
        if (mHttpRequest != null) {
            mHttpRequest.abort();
        }
    }

    @Override
    public void close() {
        if (mHttpClient != null) {
            mHttpClient.close();
            mHttpClient = null;
        }
    }

    /**
     * Creates the appropriate subclass of HttpUriRequest for passed in request.
     */
    private static HttpUriRequest createHttpRequest(IRequest request, HttpEntity entity) {
        // Only method codes 0 and 1 are accepted; any other value throws IllegalStateException
        // before a client is created.
        switch (request.getMethod()) {
        case 0: // GET
            return new HttpGet(request.getUrl());
        case 1: // POST
            HttpPost postRequest = new HttpPost(request.getUrl());
            // Content-Type is set here and may be replaced later by addHeaders, since setHeader
            // overwrites an existing header of that name.
            postRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
            setEntityIfNonEmptyBody(postRequest, entity);
            return postRequest;
        default:
            throw new IllegalStateException("Unknown request method.");
        }
    }

    private static void setEntityIfNonEmptyBody(HttpEntityEnclosingRequestBase request, HttpEntity entity) {

        if (entity != null) {
            request.setEntity(entity);
        }
    }

    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {

        if(headers != null) {
            for (String key : headers.keySet()) {
                httpRequest.setHeader(key, headers.get(key));
            }
        }
    }

    @SuppressWarnings("unused")
    private HttpClient getHttpClient() {
        // Used when no context is available or reading the package info fails; otherwise the agent
        // becomes packageName/versionName.
        String userAgent = "com.sampleapp.default/1";

        Context context = ContextHolder.getContext();
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                userAgent = packageName + "/" + info.versionName;
            } catch (Exception e) {
                logger.e("create user agent error", e);
            }
        }

        // Only one client is kept; the previous one is closed before a new instance replaces it.
        if (mHttpClient != null) {
            mHttpClient.close();
        }
        AndroidHttpClient httpClient = AndroidHttpClient.newInstance(userAgent);
        mHttpClient = httpClient;

        // The proxy host and port come from HttpUtil for the same context.
        if (HttpUtil.shouldSetProxy(context)) {
            HttpHost proxy = new HttpHost(HttpUtil.getDefaultHost(context),
                    HttpUtil.getDefaultPort(context));
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }

        return httpClient;
    }

}
