/*
 * Forwards each ApiResponseHandler callback to the ApiRequest it was built for, so the request
 * supplies the parser and receives the outcome. Headers are dropped on failure because
 * ApiRequest.onFailure takes only the error.
 */
package com.fenvolin.haidai.request;

import com.fenvolin.net.error.NetError;

import org.apache.http.Header;
import org.json.JSONException;

class DelegatingResponseHandler extends ApiResponseHandler {

    final ApiRequest request;

    DelegatingResponseHandler(ApiRequest request) {
        this.request = request;
    }

    @Override
    protected void onSuccess(Header[] headers, Object resp) {
        request.onSuccess(headers, resp);
    }

    @Override
    protected void onFailure(Header[] headers, NetError error) {
        request.onFailure(error);
    }

    @Override
    protected Object parseResponse(Object data) throws JSONException {
        return request.parseResponse(data);
    }
}
