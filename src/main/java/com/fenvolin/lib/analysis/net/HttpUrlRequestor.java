/*
 * Runs one IRequest over HttpURLConnection and turns the reply into an Apache HttpResponse.
 * doRequest opens the connection and applies the request's timeout, headers and method, writing
 * the form body for a POST. It then copies the status, body stream and headers into a
 * BasicHttpResponse. The last opened connection is kept in a volatile field so that abort, called
 * from another thread, can disconnect it; close does nothing.
 */
package com.fenvolin.lib.analysis.net;

import com.fenvolin.lib.analysis.net.request.IRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Sends a request through HttpURLConnection and gives the answer as an HttpResponse.
 */
class HttpUrlRequestor implements IHttpRequestor {

    /**
     * doRequest sets this before any I/O, and abort reads it; volatile makes the newest connection
     * visible to the cancelling thread.
     */
    private volatile HttpURLConnection connection;

    @Override
    public HttpResponse doRequest(IRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection = conn;
        // One millisecond value bounds both connecting and each read.
        conn.setConnectTimeout(request.getTimeout());
        conn.setReadTimeout(request.getTimeout());
        conn.setUseCaches(false);
        conn.setDoInput(true);
        // Redirects are not followed, so a 3xx status reaches the caller unchanged.
        conn.setInstanceFollowRedirects(false);
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers whose value is null are skipped rather than sent.
                if (header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }
        // 0 is GET and 1 is POST, as IRequest documents; any other value throws before anything is
        // sent.
        switch (request.getMethod()) {
            case 0:
                conn.setRequestMethod("GET");
                break;
            case 1:
                conn.setRequestMethod("POST");
                HttpEntity body = request.getBody();
                // A POST whose body is null is sent with no output and no Content-Type.
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = conn.getOutputStream();
                    try {
                        body.writeTo(out);
                    } finally {
                        // The stream is closed even when writeTo fails.
                        out.close();
                    }
                }
                break;
            default:
                throw new IllegalStateException("Unknown request method.");
        }
        int code = conn.getResponseCode();
        // getResponseCode returns -1 when the reply is not valid HTTP; that case becomes an
        // IOException.
        if (code == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), code, conn.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        // getInputStream throws for error statuses such as 404 or 500, so the error stream is read
        // instead; when that is also null, the entity gets an empty stream and always has content.
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            in = conn.getErrorStream();
        }
        entity.setContent(in != null ? in : new java.io.ByteArrayInputStream(new byte[0]));
        // getContentLength gives -1 when the length is unknown.
        entity.setContentLength(conn.getContentLength());
        entity.setContentEncoding(conn.getContentEncoding());
        entity.setContentType(conn.getContentType());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            // getHeaderFields lists the status line under a null key; skipping it copies only
            // named headers, each value as its own header.
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    response.addHeader(header.getKey(), value);
                }
            }
        }
        return response;
    }

    @Override
    public void abort() {
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    @Override
    public void close() {
    }
}
