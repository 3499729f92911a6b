/*
 * Holds the upload service's parsed answer: the status part as a Status and the result part as an
 * untyped object the caller must cast.
 */
package com.qualator.upload.model;

/**
 * The upload service's answer: {"status":{...},"result":{...}}.
 */
public class Result {
    private Status status;
    private Object result;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
