/*
 * Handles the update request's response by posting a success or failure runnable to the activity's
 * load view, so that work runs on the UI thread. Unlike the add path, it reads nothing from the
 * response body.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.Intent;

import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.error.NetError;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

class UpdateResponseHandler extends JsonResponseHandler2 {
    final ShortCutMessageEditActivity activity;
    final Intent intent;

    UpdateResponseHandler(ShortCutMessageEditActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(HttpRequest req, Header[] headers, JSONObject result) {
        activity.loadView.post(new UpdateSuccessRunnable(this));
    }

    @Override
    public void onFailure(HttpRequest req, Header[] headers, NetError error) {
        super.onFailure(req, headers, error);
        activity.loadView.post(new UpdateFailureRunnable(this));
    }
}
