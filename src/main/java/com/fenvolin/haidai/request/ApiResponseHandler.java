/*
 * Adapts the JSON handler's callbacks to a three-method contract. Either kind of JSON reply,
 * object or array, goes to parseResponse, and a non-null result goes to onSuccess. Both success
 * overloads are final, so subclasses cannot skip the parsing step.
 */
package com.fenvolin.haidai.request;

import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.error.NetError;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponseHandler extends JsonResponseHandler2 {

    @Override
    public final void onSuccess(HttpRequest request, Header[] headers, JSONObject data) {
        try {
            Object result = parseResponse(data);
            // A null parse result counts as a failure: it is wrapped in a NetError with status 200
            // and the raw JSON in the message, so callers see an error even though the HTTP call
            // succeeded.
            if (result != null) {
                onSuccess(headers, result);
            } else {
                dispatchError(headers, new NetError(request, 200, new RuntimeException("Request was successful, but parse the response data returned empty，data[" + data.toString() + "]")));
            }
        } catch (Exception e) {
            // Any exception from parsing, JSONException included, also becomes a status-200
            // NetError, so parsers may throw on missing fields instead of checking each one.
            dispatchError(headers, new NetError(request, 200, e));
        }
    }

    @Override
    public final void onSuccess(HttpRequest request, Header[] headers, JSONArray data) {
        try {
            Object result = parseResponse(data);
            if (result != null) {
                onSuccess(headers, result);
            } else {
                dispatchError(headers, new NetError(request, 200, new RuntimeException("Request was successful, but parse the response data returned empty，data[" + data.toString() + "]")));
            }
        } catch (Exception e) {
            dispatchError(headers, new NetError(request, 200, e));
        }
    }

    @Override
    public final void onFailure(HttpRequest request, Header[] headers, NetError error) {
        dispatchError(headers, error);
    }

    private void dispatchError(Header[] headers, NetError error) {
        onFailure(headers, error);
    }

    protected abstract Object parseResponse(Object data) throws JSONException;

    protected abstract void onSuccess(Header[] headers, Object resp);

    protected abstract void onFailure(Header[] headers, NetError error);

}
