/*
 * Describes one failed request in one of two shapes. The first is an API error, carrying the
 * server's code and message with the HTTP status fixed at 200. The second is a failure, carrying
 * an HTTP status and an exception, with serverCode set to Integer.MAX_VALUE as a marker.
 * getErrorCode, getErrorMessage and getErrorType all branch first on that marker, getCode and
 * getMessage return the same values, and toString joins them for logs.
 */
package com.fenvolin.net.error;

import com.fenvolin.net.excepiton.ConnectionException;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.excepiton.ServerException;
import com.fenvolin.net.excepiton.TimeoutException;
import com.fenvolin.net.request.HttpRequest;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * A failed request: either the API's own error (HTTP 200 with a status code and reason in the
 * answer), or a failure of the network, of HTTP or of reading the answer, which gets one of the
 * codes below.
 */
public class NetError {
    /**
     * Codes 10 to 19 classify failures of the network or HTTP, and 20 and 21 classify failures
     * while handling an answer that came back with 200.
     */
    public static final int ERRORCODE_HTTP_UNKNOWN = 10;
    public static final int ERRORCODE_HTTP_NO_CONNECTION = 11;
    public static final int ERRORCODE_HTTP_SERVER_ERROR = 12;
    public static final int ERRORCODE_HTTP_TIMEOUT = 13;
    public static final int ERRORCODE_HTTP_MALFORMURL = 15;
    public static final int ERRORCODE_HTTP_IO = 16;
    public static final int ERRORCODE_HTTP_UNKNOWN_HOST = 18;
    public static final int ERRORCODE_HTTP_RESPONSE_ERROR = 19;
    public static final int ERRORCODE_APP_UNKNOWN = 20;
    public static final int ERRORCODE_APP_JSONFORMAT = 21;

    private static final int HTTP_OK = 200;

    private final HttpRequest request;
    private final int httpStatusCode;
    private final int serverCode;
    private final String serverMessage;
    private final Throwable exception;

    /**
     * The API answered with an error status.
     */
    public NetError(HttpRequest request, int serverCode, String serverMessage) {
        this.request = request;
        this.httpStatusCode = HTTP_OK;
        this.serverCode = serverCode;
        this.serverMessage = serverMessage;
        this.exception = null;
    }

    /**
     * The request or the reading of its answer failed.
     */
    public NetError(HttpRequest request, int httpStatusCode, Throwable exception) {
        this.request = request;
        this.httpStatusCode = httpStatusCode;
        // MAX_VALUE marks "no server code", so an API error built with that exact code would be
        // read as a failure.
        this.serverCode = Integer.MAX_VALUE;
        this.serverMessage = null;
        this.exception = exception;
    }

    public boolean isServerError() {
        return serverCode != Integer.MAX_VALUE;
    }

    public int getErrorCode() {
        if (isServerError()) {
            return serverCode;
        }
        // A failure with status 200 means the answer arrived but handling it failed: a
        // JSONException gives 21 and anything else, null included, gives 20.
        if (httpStatusCode == HTTP_OK) {
            return exception instanceof JSONException ? ERRORCODE_APP_JSONFORMAT : ERRORCODE_APP_UNKNOWN;
        }
        // Unwraps one level. A RequestError that has a cause, other than ConnectionException or
        // ServerException, is classed by that cause. For example, a NetworkException wrapping an
        // UnknownHostException gives 18, and a TimeoutException with only a message keeps itself
        // and gives 13.
        Throwable e = exception instanceof RequestError && exception.getCause() != null
                && !(exception instanceof ConnectionException) && !(exception instanceof ServerException)
                ? exception.getCause() : exception;
        // The order matters: HttpResponseException, UnknownHostException, the timeouts and
        // MalformedURLException are all IOExceptions, so they must be tested before the generic
        // I/O case at 16.
        if (e instanceof ConnectionException) {
            return ERRORCODE_HTTP_NO_CONNECTION;
        } else if (e instanceof ServerException) {
            return ERRORCODE_HTTP_SERVER_ERROR;
        } else if (e instanceof HttpResponseException) {
            return ERRORCODE_HTTP_RESPONSE_ERROR;
        } else if (e instanceof UnknownHostException) {
            return ERRORCODE_HTTP_UNKNOWN_HOST;
        } else if (e instanceof TimeoutException || e instanceof java.net.SocketTimeoutException
                || e instanceof ConnectTimeoutException) {
            return ERRORCODE_HTTP_TIMEOUT;
        } else if (e instanceof MalformedURLException
                || e != null && e.getCause() instanceof MalformedURLException) {
            return ERRORCODE_HTTP_MALFORMURL;
        } else if (e instanceof java.io.IOException) {
            return ERRORCODE_HTTP_IO;
        }
        // Reached by a null exception with a non-200 status, or by any exception type not listed
        // above.
        return ERRORCODE_HTTP_UNKNOWN;
    }

    public int getCode() {
        return getErrorCode();
    }

    public String getErrorMessage() {
        if (isServerError()) {
            return serverMessage;
        }
        // A failure without an exception has an empty message; otherwise the exception's message
        // is used, or its class name, e.g. "SocketTimeoutException".
        if (exception == null) {
            return "";
        }
        return exception.getMessage() == null ? exception.getClass().getSimpleName() : exception.getMessage();
    }

    public String getMessage() {
        return getErrorMessage();
    }

    /**
     * "server" for the API's own error, "http" for a failed request, "app" for an answer that could
     * not be handled.
     */
    public String getErrorType() {
        if (isServerError()) {
            return "server";
        }
        return httpStatusCode == HTTP_OK ? "app" : "http";
    }

    @Override
    public String toString() {
        // For example, server code 401 with message "login" gives request[url] error, then
        // server[200]-code[401]-message[login].
        return "request[" + (request == null ? null : request.getUrl()) + "] error，" + getErrorType()
                + "[" + httpStatusCode + "]-code[" + getErrorCode() + "]-message[" + getErrorMessage() + "]";
    }
}
