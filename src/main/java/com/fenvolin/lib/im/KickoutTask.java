/*
 * On completion, rebuilds listener and conversation state. All dispatcher listeners are cleared
 * and the conversations of the given contacts are deleted. Handlers of the enabled modules are
 * then re-registered, the connection is reported as created, and the kickout listener is added
 * last.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.dispatch.PacketDispatcher;
import com.fenvolin.lib.im.filter.ChannelEvent;
import com.fenvolin.lib.im.handler.UserKickoutHandler;

import java.util.List;
import java.util.Set;

class KickoutTask implements CompletionListener {
    final ImSessionManager connection;
    final Set contactSet;

    KickoutTask(ImSessionManager connection, Set contactSet) {
        this.connection = connection;
        this.contactSet = contactSet;
    }

    @Override
    public void onComplete() {

        PacketDispatcher.getInstance().clearListeners();

        // Read before the deletion, so a resync runs only when there were no conversations
        // beforehand, not when the deletion empties the list.
        List<IMConversation> patchedConversation = ConversationManager.getInstance().getAllConversations();
        ConversationManager.getInstance().deleteConversations(contactSet);
        if (patchedConversation == null || patchedConversation.size() == 0) {
            connection.resyncMessages();
        }

        ImManager.getInstance().registerHandlers();

        if (ImClient.groupEnabled)
            GroupManager.getInstance().registerHandlers();

        if (ImClient.officialEnabled) {
            OfficialMessageManager.getInstance().registerOfficialNotifyRequest();
        }

        connection.notifyConnectionCreated();

        // Added after clearListeners, so that call does not wipe it.
        PacketDispatcher.getInstance().addListener(new UserKickoutHandler(), new ChannelEvent("kickout"));
    }
}
