package com.fenvolin.net.handler;

import android.text.TextUtils;

import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the body as JSON and hands an object or an array to the matching onSuccess. An empty body,
 * text that is no JSON, or an exception thrown while handling goes to onFailure with the text.
 */
public class JsonResponseHandler extends StringResponseHandler {

    public void onSuccess(HttpRequest request, int statusCode, Header[] headers, JSONObject response) {
    }

    public void onSuccess(HttpRequest request, int statusCode, Header[] headers, JSONArray response) {
    }

    @Override
    public final void onSuccess(HttpRequest request, int statusCode, Header[] headers, String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                throw new JSONException("Request was successful, but the response data is empty");
            }
            String trimmed = response.trim();
            Object json = trimmed.startsWith("{") || trimmed.startsWith("[")
                    ? new JSONTokener(trimmed).nextValue() : null;
            if (json instanceof JSONObject) {
                onSuccess(request, statusCode, headers, (JSONObject) json);
            } else if (json instanceof JSONArray) {
                onSuccess(request, statusCode, headers, (JSONArray) json);
            } else {
                throw new JSONException("Response cannot be parsed as JSON data，data[" + response + "]");
            }
        } catch (Exception e) {
            onFailure(request, statusCode, headers, response, e);
        }
    }
}
