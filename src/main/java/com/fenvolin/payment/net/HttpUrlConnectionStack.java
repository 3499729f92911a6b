/*
 * Sends one HttpRequest over HttpURLConnection and turns the reply into an Apache HttpResponse.
 * execute opens a connection, going through the proxy that NetworkUtils reports for the
 * ContextHolder context when one is set. It applies the request's timeout and headers, sets GET or
 * POST and streams a POST body, then copies the status, body stream and headers into a
 * BasicHttpResponse. The open connection is kept in a field so that disconnect can close it after
 * the caller has read the body; each execute overwrites that field, so disconnect only reaches the
 * most recent connection.
 */
package com.fenvolin.payment.net;

import android.content.Context;

import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.protocol.HTTP;

class HttpUrlConnectionStack implements HttpStack {
    private Logger2 logger = LoggerFactory2.create();

    /**
     * Set by execute and cleared by disconnect; the returned entity reads from this connection's
     * stream, so disconnect must wait until the body has been consumed.
     */
    private HttpURLConnection connection;

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException {
        URL parsedUrl = new URL(request.getUrl());
        HttpEntity body = request.getBody();
        connection = configureConnection(parsedUrl, request);

        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            Set<String> headersKeys = headers.keySet();
            for (String key : headersKeys) {
                // addRequestProperty appends, so a key already set on the connection gets a second
                // value rather than being replaced.
                connection.addRequestProperty(key, headers.get(key));
            }
        }
        // Custom headers are added before this call because writeBody opens the output stream, and
        // HttpURLConnection rejects new request properties once it is connected.
        applyMethod(connection, request.getMethod(), body, request.getContentType());

        // getResponseCode sends the request if needed; -1 means the reply could not be read as
        // HTTP, so no status line can be built.
        if (connection.getResponseCode() == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // The status line is always labelled HTTP/1.1, whatever version the server actually used.
        final ProtocolVersion protocolVersion =
                new ProtocolVersion("HTTP", 1, 1);
        final BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion,
                connection.getResponseCode(), connection.getResponseMessage()
        );
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(toEntity(connection));
        final Map<String, List<String>> rawResponseHeaders = connection.getHeaderFields();
        for (final Map.Entry<String, List<String>> entry : rawResponseHeaders.entrySet()) {
            // HttpURLConnection files the status line under a null key, so it is skipped here.
            // Only the first value of each header list is kept, so a header that appears twice
            // yields one Header.
            if (entry.getKey() != null) {
                final Header h = new BasicHeader(entry.getKey(), entry.getValue().get(0));
                response.addHeader(h);
            }
        }
        return response;
    }

    @Override
    public void release() {

    }

    @Override
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    private HttpURLConnection configureConnection(URL url, HttpRequest request) throws IOException {
        HttpURLConnection connection = openConnection(url);
        int timeoutMs = request.getTimeout();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        Context context = ContextHolder.get();
        HttpURLConnection connection;
        if (NetworkUtils.isProxySet(context)) {
            Proxy proxy = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(
                            NetworkUtils.getProxyHost(context),
                            NetworkUtils.getProxyPort(context)));
            connection = (HttpURLConnection) url.openConnection(proxy);
        } else connection = (HttpURLConnection) url.openConnection();
        return connection;
    }

    /**
     * getInputStream throws for error statuses such as 404 or 500, so the error stream is used
     * instead and callers still get the error body. getErrorStream may return null, leaving an
     * entity with no content; a length of -1 means unknown.
     */
    private static HttpEntity toEntity(HttpURLConnection connection) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream = null;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            inputStream = connection.getErrorStream();
        }

        entity.setContent(inputStream);
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }

    /**
     * Method codes are 0 for GET and 1 for POST; any other value throws an unchecked
     * IllegalStateException out of execute.
     */
    private static void applyMethod(HttpURLConnection connection, int method, HttpEntity body, String contentType) throws IOException {
        switch (method) {
            case 0:
                connection.setRequestMethod("GET");
                break;
            case 1:
                connection.setRequestMethod("POST");
                writeBody(connection, body, contentType);
                break;
            default:
                throw new IllegalStateException("Unknown method type[" + method + "]");
        }
    }

    private static void writeBody(HttpURLConnection connection, HttpEntity body, String contentType) throws IOException {
        // With a null body the POST is sent empty, and neither doOutput nor the Content-Type
        // header is set.
        if (body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty(HTTP.CONTENT_TYPE, contentType);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            try {
                body.writeTo(out);
            } finally {
                out.close();
            }
        }
    }
}
