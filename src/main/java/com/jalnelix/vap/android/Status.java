/*
 * Immutable code and message for the outcome of one call. execute treats code 0 as success; codes
 * come either from the gateway's status object or from VapClient's own constants.
 */
package com.jalnelix.vap.android;

/**
 * 接口返回的状态：code为0表示成功，2表示未登录
 */
public class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Gives, for example, Status{code=23, message='http code 500'}.
        return "Status{code=" + code + ", message='" + message + "'}";
    }
}
