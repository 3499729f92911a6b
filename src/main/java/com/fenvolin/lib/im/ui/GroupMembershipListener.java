/*
 * Keeps the group chat title's member count current from ImBridge events; the member list itself
 * is only read here. Each counting callback builds an IMGroupMemberContact from two of its IDs,
 * checks whether mMembers contains it, and passes the group name and an adjusted count to
 * showTitle. onContactUpdated reloads history instead, and the remaining callbacks do nothing.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.IMGroupMemberContact;
import com.fenvolin.lib.im.ImBridge;
import com.qualator.framework.annotation.Export;

import java.util.List;

/**
 * 群组的变更事件
 */
@Export
class GroupMembershipListener implements ImBridge {
    final ChatFragment fragment;

    GroupMembershipListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageExtended(long toMsg, long msgId, long fromMsg, String sub, String extra) {
    }

    @Override
    public void onMessageSent(long toMsg, long msgId, long fromMsg, String sub) {
        // This cast assumes the conversation's contact is an IMChatGroup; any other contact type
        // makes it throw ClassCastException. A null member list skips the title update.
        List<IMGroupMemberContact> list = ((IMChatGroup)fragment.conversation.contact).mMembers;
        if (list != null) {
            // A member already present keeps the count, and an absent one adds one: with 5 members
            // and a new pair, the title shows 6.
            int size = list.contains(new IMGroupMemberContact(toMsg, fromMsg)) ? list.size()
                    : list.size() + 1;
            fragment.showTitle(fragment.contact.getName(), size);
        }
    }

    @Override
    public void onMessageStatusChanged(long toMsg, long msgId, long fromMsg) {
        List<IMGroupMemberContact> list = ((IMChatGroup)fragment.conversation.contact).mMembers;
        if (list != null) {
            // Here the pair is built from msgId and fromMsg, and a present member is subtracted: 5
            // becomes 4, while an absent one leaves 5.
            int size = list.contains(new IMGroupMemberContact(msgId, fromMsg)) ? list.size() - 1
                    : list.size();
            fragment.showTitle(fragment.contact.getName(), size);
        }
    }

    @Override
    public void onMessageRead(long toMsg, long fromMsg) {
        List<IMGroupMemberContact> list = ((IMChatGroup)fragment.conversation.contact).mMembers;
        if (list != null) {
            int size = list.contains(new IMGroupMemberContact(toMsg, fromMsg)) ? list.size() - 1
                    : list.size();
            fragment.showTitle(fragment.contact.getName(), size);
        }
    }

    @Override
    public void onConversationDeleted(long toMsg) {
    }

    @Override
    public void onGroupEvent(long fromMsg, long msgId, long fromMsg2) {
    }

    @Override
    public void onContactUpdated(long fromMsg, long toMsg, String sub) {
        fragment.loadHistoryMessages();
    }
}
