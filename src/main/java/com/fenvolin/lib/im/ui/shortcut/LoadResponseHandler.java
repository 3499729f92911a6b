/*
 * Handles the response that loads the message list. On success it hides the loading view and has
 * the activity parse the JSON on the main thread; on failure it hides the loading view and logs
 * the error.
 */
package com.fenvolin.lib.im.ui.shortcut;

import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.error.NetError;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

class LoadResponseHandler extends JsonResponseHandler2 {
    final ShortCutMessageListActivity activity;

    LoadResponseHandler(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpRequest req, Header[] headers, final JSONObject response) {
        // hideLoading is called directly from this callback, not inside the posted runnable.
        activity.hideLoading();
        // The list that the list view reads is replaced on the main thread (this runs on a worker thread).
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.parseMessages(response);
            }
        });
    }

    @Override
    public void onFailure(HttpRequest req, Header[] headers, NetError error) {
        super.onFailure(req, headers, error);
        activity.hideLoading();
        ImHelper.getLogger().debug("get shortcut message , obtain error code error "+error.toString());
    }
}
