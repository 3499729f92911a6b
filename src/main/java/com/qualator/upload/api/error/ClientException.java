/*
 * Describes a JSON status code from 400 to 499; extends Throwable directly, not Exception.
 */
package com.qualator.upload.api.error;

public class ClientException extends Throwable {

    public ClientException() {
    }

    public ClientException(String message) {
        super(message);
    }
}
