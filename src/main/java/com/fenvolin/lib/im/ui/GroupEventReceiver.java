/*
 * Broadcast receiver for the chat screen that sorts intents by action into new-message and
 * kicked-out-of-group broadcasts, with both actions built from the context by BroadcastActions.
 * While the fragment is visible, it consumes a message that comes from the open contact or from
 * the signed-in user, and that message may trigger a change-service request. Any other message
 * goes to MessageNotifier with its chat type. A removal broadcast shows a toast with the group
 * name and closes the activity.
 */
package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.MessageNotifier;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.qualator.framework.annotation.Export;

@Export
class GroupEventReceiver extends BroadcastReceiver {
    final ChatFragment fragment;

    GroupEventReceiver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than the two matched below is ignored.
        String action = intent.getAction();
        if (BroadcastActions.newMessageAction(context).equals(action)) {
            handleMessage(intent);
        } else if (BroadcastActions.kickedOutGroupAction(context).equals(action)) {
            handleRemovedFromGroup();
        }
    }

    private void handleMessage(Intent intent) {
        // A missing key_msg_from extra reads as 0.
        long msgFrom = intent.getLongExtra("key_msg_from", 0);
        if ((msgFrom == fragment.contact.mId || msgFrom == ImSessionManager.getInstance().getUid()) && (fragment.isVisible())) {
            // The change-service packet is built only for chat type 0 and only when the last
            // message has direction 2; it carries the sender, that message's ID and its media
            // type.
            if (fragment.chatType == 0) {
                IMMessage imMessage = fragment.conversation.getLastMessage();
                if (imMessage.mMsgDirect == 2) {
                    Packet request = RequestFactory.buildChangeService(
                            msgFrom, imMessage.mMsgID, imMessage.getMediaType());
                    ImClient.getInstance().sendRequest(request);
                }
            }
            // For an ordered broadcast this keeps receivers with lower priority from seeing the
            // message.
            abortBroadcast();
        } else {
            // A missing key_chat_type extra reads as 0.
            int chatType = intent.getIntExtra("key_chat_type", 0);
            notifyChatType(msgFrom, chatType);
        }
    }

    private void handleRemovedFromGroup() {
        // The toast and finish are skipped when the activity is gone or already finishing, or when
        // the contact is null, because the toast text needs the contact name.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.contact != null) {
            Toast.makeText(fragment.getActivity(), "你已经被移出了群" + fragment.contact.getName(), Toast.LENGTH_SHORT)
                    .show();
            fragment.getActivity().finish();
        }
    }

    private void notifyChatType(long id, int chatType) {
        MessageNotifier.getInstance().notifyNewMessage(id, chatType);
    }
}
