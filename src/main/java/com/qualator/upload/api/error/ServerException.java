/*
 * Describes a JSON status code from 500 to 600; extends Throwable directly, not Exception.
 */
package com.qualator.upload.api.error;

public class ServerException extends Throwable {

    public ServerException() {
    }

    public ServerException(String message) {
        super(message);
    }
}
