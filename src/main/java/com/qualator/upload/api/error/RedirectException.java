package com.qualator.upload.api.error;

/**
 * Sent to onFailure when the upload host answers with a redirect.
 */
public class RedirectException extends Throwable {
    public RedirectException() {
    }
}
