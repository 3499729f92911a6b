/*
 * Handles the add request's response by storing the server-assigned id on the edit activity's
 * message and posting a success or failure runnable to the activity's load view, so the follow-up
 * work runs on the UI thread.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.Intent;

import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.error.NetError;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

class AddResponseHandler extends JsonResponseHandler2 {
    final ShortCutMessageEditActivity activity;
    final Intent intent;

    AddResponseHandler(ShortCutMessageEditActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(HttpRequest req, Header[] headers, JSONObject result) {
        JSONObject data = result.optJSONObject("result");
        // The id must be set before the success runnable saves the message, so that the stored
        // record carries the server id.
        activity.shortCutMessage.msgId = data.optInt("id");
        activity.loadView.post(new AddSuccessRunnable(this));
    }

    @Override
    public void onFailure(HttpRequest req, Header[] headers, NetError error) {
        super.onFailure(req, headers, error);
        activity.loadView.post(new AddFailureRunnable(this, error));
    }
}
