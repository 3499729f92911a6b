/*
 * Runs the list updates the activity asks for by message code: 1 refreshes the adapter and the
 * empty state, 2 calls stopRefresh on the list, and 3 shows the string in obj as a toast.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageHandler extends Handler {
    final ShortCutMessageListActivity activity;

    MessageHandler(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.adapter.notifyDataSetChanged();
            activity.updateEmptyState();
            break;
        case 2:
            activity.listView.stopRefresh();
            break;
        case 3:
            String message = (String) msg.obj;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        default:
            break;
        }
    }
}
