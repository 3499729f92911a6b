/*
 * Orders conversations newest first by last time, and equal times compare as 0. For times 5 and 9,
 * compare(c5, c9) returns 1, so c9 sorts ahead.
 */
package com.fenvolin.lib.im;

import java.util.Comparator;

class ConversationComparator implements Comparator {
    final ConversationManager manager;

    ConversationComparator(ConversationManager manager) {
        this.manager = manager;
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareConversations((IMConversation)o1, (IMConversation)o2);
    }

    public int compareConversations(IMConversation conversation1, IMConversation conversation2) {
        return conversation2.getLastTime()<conversation1.getLastTime()?-1:
                conversation2.getLastTime()>conversation1.getLastTime()?1:0;
    }
}
