/*
 * Packs the fields of an error report into a string map: the fixed keys code, step, payType and
 * source, then one key per extra detail. buildErrorInfo does the work, and every other method
 * passes its arguments straight to it, so all of them give the same map for the same input.
 */
package com.fenvolin.payment.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Error reports of the payment flow, as the parameters of AnalysisAgent.sendBasicErrorEvent: the
 * report code, the flow step, the pay type, where it happened (request id, url or source) and any
 * details (error code, message, tokens).
 */
public class ErrorCodes {

    public static Map<String, String> buildErrorInfo(int code, int step, int payType, String source, Object... details) {
        // Each call makes a new HashMap, so the order of its keys is not kept.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", String.valueOf(code));
        params.put("step", String.valueOf(step));
        params.put("payType", String.valueOf(payType));
        // A null source becomes "", so the key is always present; a null detail, by contrast, is
        // turned into "null" by String.valueOf.
        params.put("source", source != null ? source : "");
        // Details are keyed by their position: details (404, "timeout") give detail0="404" and
        // detail1="timeout", and no details add no detail key.
        for (int i = 0; i < details.length; i++) {
            params.put("detail" + i, String.valueOf(details[i]));
        }
        return params;
    }

    public static Map<String, String> basicMessage(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }

    public static Map<String, String> build(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }

    public static Map<String, String> buildError(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }

    public static Map<String, String> buildErrorCode(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }

    public static Map<String, String> buildErrorWithCode(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }

    public static Map<String, String> buildEvent(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }

    public static Map<String, String> create(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }

    public static Map<String, String> simpleMessage(int code, int step, int payType, String source, Object... details) {
        return buildErrorInfo(code, step, payType, source, details);
    }
}
