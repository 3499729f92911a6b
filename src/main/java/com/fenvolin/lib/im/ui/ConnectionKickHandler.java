/*
 * Puts up a reconnect dialog for one activity when the kicked-out broadcast arrives. register
 * builds a filter for that action, gives it the next value of a shared, rising priority counter
 * and attaches a KickBroadcastReceiver. unregister detaches that receiver. When the receiver
 * fires, showKickDialog shows a dialog that can't be dismissed without a button. Both buttons
 * clear dialogShowing, which stops a second dialog from stacking on the first.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.ImClient;

import java.util.concurrent.atomic.AtomicInteger;

class ConnectionKickHandler {

    /**
     * Starts at 1 and is shared by every handler, so the first register gets priority 2, the next
     * 3, and so on.
     */
    protected static AtomicInteger priorityCounter = new AtomicInteger(0x1);

    private Activity activity;
    private BroadcastReceiver receiver;
    boolean dialogShowing = false;

    public ConnectionKickHandler(Activity activity) {
        this.activity = activity;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.kickedOutAction(activity));
        //由于通知注册的优先级较高的Receiver先收到，以后的收到后就abort
        filter.setPriority(priorityCounter.incrementAndGet());
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new KickBroadcastReceiver(this, activity);
        ImTaskExecutor.registerOwnReceiver(activity, receiver, filter);
    }

    public void unregister() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    /**
     * Does nothing if the activity is gone or finishing, if this handler's dialog is already up,
     * or if ImClient.notifyKickedOut is false.
     */
    final void showKickDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialogShowing) {
            return;
        }
        if(!ImClient.notifyKickedOut) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("在其它设备或应用中正在使用聊天功能，当前聊天暂时下线。是否重新连接？");
        // The positive button carries the cancel label and the negative button reconnects.
        builder.setPositiveButton("取消", new KickDialogCancelListener(this,activity));
        builder.setNegativeButton("重新上线", new KickDialogReconnectListener(this));
        builder.setCancelable(false);
        builder.show();
        // Set only after show; dialogShowing stays true until one of the two button listeners
        // clears it.
        dialogShowing = true;
    }
}
