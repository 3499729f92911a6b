// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, served by no registry): the
// receiver that the app declares in its manifest for the two XG actions. A push message is the
// broadcast ACTION_PUSH_MESSAGE with the extra "content" (any local sender may send it, e.g.
// `am broadcast -a com.tencent.android.tpush.action.PUSH_MESSAGE -p <package> --es content ...`);
// the stand-in's XGPushManager answers its operations with ACTION_FEEDBACK.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    static final int OP_REGISTER = 1;
    static final int OP_UNREGISTER = 2;
    static final int OP_SET_TAG = 3;
    static final int OP_DELETE_TAG = 4;
    static final int OP_NOTIFICATION_CLICKED = 5;
    static final int OP_NOTIFICATION_SHOWED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("content")));
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            int errorCode = intent.getIntExtra("error_code", 0);
            switch (intent.getIntExtra("op", 0)) {
                case OP_REGISTER:
                    onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
                    break;
                case OP_UNREGISTER:
                    onUnregisterResult(context, errorCode);
                    break;
                case OP_SET_TAG:
                    onSetTagResult(context, errorCode, intent.getStringExtra("tag"));
                    break;
                case OP_DELETE_TAG:
                    onDeleteTagResult(context, errorCode, intent.getStringExtra("tag"));
                    break;
                case OP_NOTIFICATION_CLICKED:
                    onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("action_type", 0)));
                    break;
                case OP_NOTIFICATION_SHOWED:
                    onNotifactionShowedResult(context, new XGPushShowedResult());
                    break;
                default:
                    break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
