/*
 * Marks a failure outside the client and server ranges; carries no message.
 */
package com.qualator.upload.api.error;

public class OtherException extends Throwable {

    public OtherException() {
    }
}
