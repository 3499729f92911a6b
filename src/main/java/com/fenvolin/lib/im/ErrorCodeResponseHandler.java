/*
 * Handles the reply to the error-code download. On success the whole JSON object is stored as the
 * new config together with the current time. A failure is only logged, so the stored time stays
 * old and the next refreshErrorCodes call requests again.
 */
package com.fenvolin.lib.im;

import android.content.Context;

import com.fenvolin.net.handler.JsonResponseHandler;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

final class ErrorCodeResponseHandler extends JsonResponseHandler {
    final Context context;

    ErrorCodeResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(HttpRequest httpRequest, int statusCode, Header[] headers, JSONObject response) {
        ErrorCodeManager.saveErrorCodes(context, response.toString());
        logger.info("obtain error code success:" + response.toString());
    }

    @Override
    public void onFailure(HttpRequest httpRequest, int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        logger.warn("obtain error code error(" + statusCode + ")", throwable);
    }
}
