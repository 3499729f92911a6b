package com.fenvolin.payment.net.response;

import com.fenvolin.payment.net.HttpRequest;

/**
 * A failed request: the payment host's status code and message when it answered, else the HTTP
 * status (or -1 without a response) and the cause.
 */
public class ApiError {
    private final HttpRequest request;
    private final int httpStatus;
    private final int code;
    private final String message;
    private final Throwable cause;

    public ApiError(HttpRequest request, int httpStatus, Throwable cause) {
        this(request, httpStatus, httpStatus, cause != null ? cause.getMessage() : null, cause);
    }

    public ApiError(HttpRequest request, int httpStatus, int code, String message, Throwable cause) {
        this.request = request;
        this.httpStatus = httpStatus;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** True when the host answered at all. */
    public boolean hasResponse() {
        return httpStatus > 0;
    }

    public boolean isServerError() {
        return httpStatus >= 500;
    }

    /** Failures that the host answered (not plain network loss) are worth an error report. */
    public boolean shouldReport() {
        return hasResponse();
    }

    @Override
    public String toString() {
        return "ApiError{url=" + (request != null ? request.url : null) + ", httpStatus=" + httpStatus
                + ", code=" + code + ", message=" + message + (cause != null ? ", cause=" + cause : "") + "}";
    }
}
