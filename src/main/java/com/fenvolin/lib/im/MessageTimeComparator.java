/*
 * Orders messages by ascending mServerMsgID rather than by time; resetRoaming sorts the messages
 * it keeps with it.
 */
package com.fenvolin.lib.im;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {

    final IMConversation conversation;

    MessageTimeComparator(IMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public int compare(Object o1, Object o2) {
        IMMessage message1 = (IMMessage) o1;
        IMMessage message2 = (IMMessage) o2;
        return compareServerMsgID(message1, message2);
    }

    public int compareServerMsgID(IMMessage from, IMMessage to) {
        // Explicit comparisons avoid the overflow that casting a long subtraction to int could
        // cause; ids 5 and 9 give -1.
        return (from.mServerMsgID > to.mServerMsgID ? 1
                : (from.mServerMsgID < to.mServerMsgID ? -1 : 0));
    }
}
