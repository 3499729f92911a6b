/*
 * Carries a numeric code and a message, either parsed from the service's answer or taken from the
 * shared constants below, which the client uses for its own failures.
 */
package com.qualator.upload.model;

/**
 * The status part of the upload service's answer ({"code":200,"message":"ok"}), and the client's
 * own failure statuses.
 */
public class Status {
    /**
     * Client-side failures use negative codes from -1 to -9, which keeps them apart from positive
     * service codes such as 200.
     */
    public static final Status PARAM_ERROR_STATUS = new Status(-1, "param error");
    public static final Status FILE_NOT_EXIT_ERROR_STATUS = new Status(-2, "file not exist");
    public static final Status FILE_SIZE_ERROR_STATUS = new Status(-3, "file size error");
    public static final Status BYTE_ARRAY_ERROR_STATUS = new Status(-4, "byte array error");
    public static final Status CANCEL_ERROR_STATUS = new Status(-5, "cancelled");
    public static final Status REDIRECT_ERROR_STATUS = new Status(-6, "redirect");
    public static final Status CLIENT_ERROR_STATUS = new Status(-7, "client error");
    public static final Status SERVER_ERROR_STATUS = new Status(-8, "server error");
    public static final Status OTHER_ERROR_STATUS = new Status(-9, "other error");

    private int code;
    private String message;

    /**
     * The empty constructor leaves code 0 and message null until the setters fill them.
     */
    public Status() {
    }

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints both fields; for example CANCEL_ERROR_STATUS gives Status{code=-5,
        // message=cancelled}.
        return "Status{code=" + code + ", message=" + message + "}";
    }
}
