/*
 * Takes the text body from TextReponseHandler, turns it into a JSONObject or JSONArray, and
 * dispatches to the matching onSuccess overload. A body that is empty or not JSON goes to
 * onFailure with the text and a cause, as does anything that throws while parsing or in a
 * callback.
 */
package com.fenvolin.lib.analysis.net.handler;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.net.excepiton.JsonFormatError;
import com.fenvolin.lib.analysis.net.excepiton.ProxyEmptyError;
import com.fenvolin.lib.analysis.net.request.IRequest;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonResponseHandler extends TextReponseHandler {

    /**
     * Override points for parsed bodies; both do nothing here.
     */
    public void onSuccess(IRequest request, int statusCode, Header[] headers, JSONObject response) {
    }

    public void onSuccess(IRequest request, int statusCode, Header[] headers, JSONArray response) {
    }

    @Override
    public void onFailure(IRequest request, int statusCode, Header[] headers, String responseString,
            Throwable throwable) {

    }

    private void onRequestSuccess(IRequest request, int statusCode, Header[] headers, JSONObject response) {
        onSuccess(request, statusCode, headers, response);
    }

    private void onRequestSuccess(IRequest request, int statusCode, Header[] headers, JSONArray response) {
        onSuccess(request, statusCode, headers, response);
    }

    private void onRequestFailure(IRequest request, int statusCode, Header[] headers, String responseString,
            Throwable throwable) {
        onFailure(request, statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onSuccess(IRequest request, int statusCode, Header[] headers, String responseBody) {
        // Catching Error as well means that even errors such as OutOfMemoryError thrown in the
        // success callbacks reach onFailure.
        try {
            if (TextUtils.isEmpty(responseBody)) {
                // An empty body yields ProxyEmptyError, which EncrptResponseHandler maps to code
                // 31.
                throw new ProxyEmptyError("Request was successful, but parse the response data returned empty");
            } else {
                Object jsonData = parse2JsonaObj(responseBody);
                if (jsonData == null) {
                    throw new JsonFormatError("Response cannot be parsed as JSON data，data[" + responseBody + "]");
                } else if (jsonData instanceof JSONObject) {
                    onRequestSuccess(request, statusCode, headers, (JSONObject) jsonData);
                } else if (jsonData instanceof JSONArray) {
                    onRequestSuccess(request, statusCode, headers, (JSONArray) jsonData);
                } else if (jsonData instanceof String) {
                    // Text that does not begin with { or [ comes back as the original String, so a
                    // body of OK fails here with a JSONException.
                    onRequestFailure(request, statusCode, headers, (String) jsonData, new JSONException(
                            "Response cannot be parsed as JSON data，data[" + jsonData + "]"));
                } else {
                    onRequestFailure(request, statusCode, headers, responseBody, new JSONException(
                            "Unexpected response type " + jsonData.getClass().getName()));
                }
            }
        } catch (Exception ex) {
            onRequestFailure(request, statusCode, headers, responseBody, ex);
        } catch (Error error) {
            onRequestFailure(request, statusCode, headers, responseBody, error);
        }
    }

    /**
     * Only text that starts with { or [ once trimmed is tokenized; for example "  [1,2] " yields a
     * JSONArray. Malformed JSON throws JSONException, which the caller's catch reports as a
     * failure. Other text is returned untrimmed.
     */
    private Object parse2JsonaObj(String data) throws JSONException {
        Object result = null;
        if (TextUtils.isEmpty(data)) {
            return result;
        }
        String trimmed = data.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            result = new JSONTokener(trimmed).nextValue();
        } else {
            result = data;
        }
        if (result == null) {
            result = trimmed;
        }
        return result;
    }
}
