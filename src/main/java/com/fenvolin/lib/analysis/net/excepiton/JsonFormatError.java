package com.fenvolin.lib.analysis.net.excepiton;

/** The answer is no JSON. */
public class JsonFormatError extends RequestError {

    public JsonFormatError(String message) {
        super(message);
    }
}
