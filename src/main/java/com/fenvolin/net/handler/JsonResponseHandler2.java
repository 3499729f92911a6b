package com.fenvolin.net.handler;

import com.fenvolin.net.error.NetError;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON handler for the app's APIs, whose answers carry a status:
 * {"status":{"status_code":0,"status_reason":""},"result":...}. A status code other than 0 is a
 * failure with that code and reason; an answer without a status counts as a success. Every
 * failure, of the network, HTTP or the API, reaches onFailure as a NetError.
 */
public class JsonResponseHandler2 extends JsonResponseHandler {

    public void onSuccess(HttpRequest request, Header[] headers, JSONObject response) {
    }

    public void onSuccess(HttpRequest request, Header[] headers, JSONArray response) {
    }

    public void onFailure(HttpRequest request, Header[] headers, NetError error) {
        logger.warn("request failed: " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public final void onSuccess(HttpRequest request, int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject status = response.optJSONObject("status");
            int code = status == null ? 0 : status.optInt("status_code");
            if (code != 0) {
                onFailure(request, headers, new NetError(request, code, status.optString("status_reason")));
            } else {
                onSuccess(request, headers, response);
            }
        } catch (Exception e) {
            onFailure(request, headers, new NetError(request, statusCode, e));
        }
    }

    @Override
    public final void onSuccess(HttpRequest request, int statusCode, Header[] headers, JSONArray response) {
        try {
            onSuccess(request, headers, response);
        } catch (Exception e) {
            onFailure(request, headers, new NetError(request, statusCode, e));
        }
    }

    @Override
    public final void onFailure(HttpRequest request, int statusCode, Header[] headers, String response,
            Throwable error) {
        onFailure(request, headers, new NetError(request, statusCode, error));
    }
}
