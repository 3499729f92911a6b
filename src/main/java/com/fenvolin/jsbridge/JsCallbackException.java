package com.fenvolin.jsbridge;

/**
 * The page's callback could not be delivered (it was answered already, or the page is gone).
 */
public class JsCallbackException extends Exception {

    public JsCallbackException(String message) {
        super(message);
    }
}
