/*
 * Builds a RequestError from a detail message passed to the superclass constructor.
 */
package com.fenvolin.payment.net.excepiton;

public class MessageRequestError extends RequestError {

    public MessageRequestError(String detailMessage) {
        super(detailMessage);
    }
}
