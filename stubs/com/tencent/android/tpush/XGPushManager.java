// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, served by no registry). There is
// no XG service: registration gives this installation a token of its own, and every result goes
// back to the app's XGPushBaseReceiver as the feedback broadcast that the SDK sends. Messages come
// the same way: whatever local sender broadcasts ACTION_PUSH_MESSAGE to the app (see
// XGPushBaseReceiver) is delivered to the receiver's onTextMessage.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + "0000xg00";
            XGPushConfig.prefs(context).edit().putString("token", token).commit();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        send(context, feedback(context, XGPushBaseReceiver.OP_REGISTER).putExtra("token", token));
    }

    public static void setTag(Context context, String tagName) {
        send(context, feedback(context, XGPushBaseReceiver.OP_SET_TAG).putExtra("tag", tagName));
    }

    public static void deleteTag(Context context, String tagName) {
        send(context, feedback(context, XGPushBaseReceiver.OP_DELETE_TAG).putExtra("tag", tagName));
    }

    private static Intent feedback(Context context, int op) {
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra("op", op)
                .putExtra("error_code", 0);
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
