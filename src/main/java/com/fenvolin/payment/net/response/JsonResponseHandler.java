/*
 * Turns a response body into a JSONObject on the task's thread, then sorts the outcome by the
 * host's status code. It overrides the base class's four-argument onSuccess and five-argument
 * onFailure to either build an ApiError or pass the JSON on. Subclasses implement only the
 * three-argument onSuccess and onFailure.
 */
package com.fenvolin.payment.net.response;

import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.net.handler.ResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the body as JSON of the form {"status":{"code":0,"message":""},"result":{...}}. Code 0 is
 * success; any other code, a bad HTTP status or no response becomes an ApiError.
 */
public abstract class JsonResponseHandler extends ResponseHandler<JSONObject> {
    protected Logger2 logger = new Logger2("PayResponse");

    @Override
    public JSONObject parse(HttpRequest request, Header[] headers, InputStream content, int length,
                            TaskHandle handle) throws IOException {
        if (content == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // The cancel check runs between reads of up to 4096 bytes, so a canceled task stops early
        // and returns null instead of a partial body.
        while ((n = content.read(buf)) != -1) {
            if (handle.isCanceled()) {
                return null;
            }
            out.write(buf, 0, n);
        }
        String text = out.toString("UTF-8");
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // The message includes the whole body text, to show what the host sent in place of
            // JSON.
            throw new IOException("Response is not JSON: " + text, e);
        }
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, Header[] headers, JSONObject result) {
        JSONObject status = result != null ? result.optJSONObject("status") : null;
        if (status == null) {
            onFailure(request, headers, new ApiError(request, statusCode, new IOException("No status in response")));
        } else if (status.optInt("code", -1) != 0) {
            onFailure(request, headers, new ApiError(request, statusCode, status.optInt("code", -1),
                    status.optString("message", null), null));
        } else {
            onSuccess(request, headers, result);
        }
    }

    @Override
    public void onFailure(HttpRequest request, int statusCode, Header[] headers, JSONObject result, Throwable throwable) {
        JSONObject status = result != null ? result.optJSONObject("status") : null;
        if (status != null) {
            // Here a missing code falls back to the HTTP status. A 500 whose body has a status
            // without a code gives an ApiError with code 500.
            onFailure(request, headers, new ApiError(request, statusCode, status.optInt("code", statusCode),
                    status.optString("message", null), throwable));
        } else {
            onFailure(request, headers, new ApiError(request, statusCode, throwable));
        }
    }

    public abstract void onSuccess(HttpRequest request, Header[] headers, JSONObject response);

    public abstract void onFailure(HttpRequest request, Header[] headers, ApiError error);
}
