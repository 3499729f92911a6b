/*
 * Translates the Xiaomi SDK's callbacks into PushRegistry calls: pass-through messages and opened
 * notifications become messages, and a successful register command becomes a saved token.
 */
package com.fenvolin.lib.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.push.PushConstants.PushType;
import com.fenvolin.lib.push.PushRegistry;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Receives Xiaomi push callbacks and forwards the regId and messages to PushRegistry as
 * PushType.XIAOMI; a message the user opened from its notification is to be performed.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // A pass-through message goes on with perform false, an opened notification with perform
        // true.
        PushRegistry.onMessageReceived(context, PushType.XIAOMI, message.getContent(), false);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        PushRegistry.onMessageReceived(context, PushType.XIAOMI, message.getContent(), true);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Results of any other command reaching this callback are ignored.
        if (!MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
            return;
        }
        // The regId is the first command argument; it is saved only when the result code is 0 and
        // that argument is present and non-empty.
        if (message.getResultCode() == 0 && !message.getCommandArguments().isEmpty()
                && !TextUtils.isEmpty(message.getCommandArguments().get(0))) {
            PushRegistry.onTokenReceived(context, PushType.XIAOMI, message.getCommandArguments().get(0));
        } else {
            // Anything else is logged with its result code, and no token is saved.
            MiPushChannel.logger.error("mi-register fail[" + message.getResultCode() + "]");
        }
    }
}
