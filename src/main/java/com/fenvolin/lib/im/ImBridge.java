/*
 * Declares the callbacks for conversation events: deletion, read and status changes, sent and
 * extended messages, contact updates and group events, each keyed by conversation id.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
public interface ImBridge {
    void onConversationDeleted(long conversationID);
    void onMessageRead(long conversationID , long msgID);
    void onMessageStatusChanged(long conversationID, long msgID, long msgStatus);
    void onMessageSent(long conversationID, long localMsgID, long serverMsgID, String timeStamp);
    void onMessageExtended(long conversationID, long serverMsgID,long localMsgID, String eventType, String jsonMsg);
    void onContactUpdated(long userID, long conversationID, String jsonContact);
    void onGroupEvent(long conversationID, long eventType, long operatorID);
}
