package com.fenvolin.lib.im.ui.shortcut;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.error.NetError;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The message and position are captured when the delete is requested. The local row is removed by
 * object, the list entry by index.
 */
class DeleteResponseHandler extends JsonResponseHandler2 {
    final ShortCutMessageListActivity activity;
    final ShortCutMessage message;
    final int position;

    DeleteResponseHandler(ShortCutMessageListActivity activity, ShortCutMessage message,
            int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onSuccess(HttpRequest req, Header[] headers, JSONObject response) {
        // The list entry is removed before notifyDataChanged so the adapter sees the new size,
        // on the main thread, where the list view reads it (this runs on a worker thread).
        ChatDatabase.getInstance().deleteShortCutMessage(message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.messages.remove(position);
                activity.notifyDataChanged();
            }
        });
        activity.setLoadingVisible(false);
    }

    @Override
    public void onFailure(HttpRequest req, Header[] headers, NetError error) {
        super.onFailure(req, headers, error);
        // On failure the list and the local row stay as they were.
        activity.showError("删除快捷消息失败，请重试");
        activity.setLoadingVisible(false);
    }
}
