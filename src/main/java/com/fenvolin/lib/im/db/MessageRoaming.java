package com.fenvolin.lib.im.db;

import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Roaming points of single chats. When the contact sync brings a peer's last message from the
 * server, the local messages older than it may have gaps, so a point is set at that message:
 * until history is loaded from the server past the point, only local messages at or after it are
 * shown, and older local messages that never reached the server (send failed) are kept aside and
 * merged into the loaded history by time.
 */
public class MessageRoaming {

    private static MessageRoaming instance;

    /** contact id -> server message id of the point */
    private final Map<Long, Long> points = new HashMap<Long, Long>();

    public static synchronized MessageRoaming getInstance() {
        if (instance == null) {
            instance = new MessageRoaming();
        }
        return instance;
    }

    public synchronized void addPointForMessage(long contactId, IMMessage message) {
        if (message != null && message.mServerMsgID > 0) {
            points.put(contactId, message.mServerMsgID);
        }
    }

    /**
     * Single chats with a point keep the messages at or after it; anything else passes unchanged.
     */
    public synchronized List<IMMessage> filterMessagesOptional(long contactId, List<IMMessage> messages, int chatType) {
        Long point = points.get(contactId);
        if (chatType != 0 || point == null || messages == null) {
            return messages;
        }
        List<IMMessage> result = new ArrayList<IMMessage>();
        for (IMMessage message : messages) {
            if (message.mServerMsgID >= point) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * The messages of the list that failed to send (status 2); they have no place on the server.
     */
    public synchronized List<IMMessage> getMessagesBeforePoint(long contactId, List<IMMessage> messages) {
        List<IMMessage> result = new ArrayList<IMMessage>();
        if (messages == null || !points.containsKey(contactId)) {
            return result;
        }
        for (IMMessage message : messages) {
            if (message.mMsgStatus == 2) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Merges the failed local messages into the server's page, ordered by time.
     */
    public List<IMMessage> insertFailedMessages(IMConversation conversation, List<IMMessage> serverMessages,
                                                List<IMMessage> failedMessages) {
        if (failedMessages == null || failedMessages.isEmpty()) {
            return serverMessages;
        }
        List<IMMessage> result = new ArrayList<IMMessage>(serverMessages);
        result.addAll(failedMessages);
        Collections.sort(result, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return a.mMsgTime < b.mMsgTime ? -1 : (a.mMsgTime == b.mMsgTime ? 0 : 1);
            }
        });
        return result;
    }

    /**
     * The history before serverMsgID has been loaded, so that point no longer hides anything.
     */
    public synchronized void removePoint(long contactId, long serverMsgID) {
        Long point = points.get(contactId);
        if (point != null && point <= serverMsgID) {
            points.remove(contactId);
        }
    }

    /**
     * Loaded history: local messages from the oldest loaded one on are whole again.
     */
    public synchronized void onMessagesReceived(long contactId, List<IMMessage> messages) {
        Long point = points.get(contactId);
        if (point == null || messages == null) {
            return;
        }
        long oldest = point;
        for (IMMessage message : messages) {
            if (message.mServerMsgID > 0 && message.mServerMsgID < oldest) {
                oldest = message.mServerMsgID;
            }
        }
        points.put(contactId, oldest);
    }

    /**
     * Sets a point at the newest message of each conversation that the list shows, so that their
     * history is read from what is shown.
     */
    public void fillTopConversations() {
        for (com.fenvolin.lib.im.IMConversation conversation : com.fenvolin.lib.im.ConversationManager.getInstance().getAllConversations()) {
            if (conversation.contact != null) {
                addPointForMessage(conversation.contact.mId, conversation.getLastMessage());
            }
        }
    }

    public synchronized void reset() {
        points.clear();
    }

    /**
     * A conversation whose contact holds a point reads its history from the server on its next
     * load.
     */
    public synchronized void loadMoreIfNeeded(com.fenvolin.lib.im.IMConversation conversation) {
        if (conversation != null && conversation.contact != null && points.containsKey(conversation.contact.mId)) {
            conversation.setHistoryLoaded(false);
        }
    }
}
