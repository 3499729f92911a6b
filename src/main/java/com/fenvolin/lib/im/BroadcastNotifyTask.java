/*
 * Asks the MessageNotifier singleton to announce a new message for the stored participant id and
 * chat type.
 */
package com.fenvolin.lib.im;

class BroadcastNotifyTask implements Runnable {

    final long participantID;

    final int chatType;

    final IMBroadcastReceiver receiver;

    BroadcastNotifyTask(IMBroadcastReceiver receiver, long participantID, int chatType) {
        this.receiver = receiver;
        this.participantID = participantID;
        this.chatType = chatType;
    }

    @Override
    public void run() {

        MessageNotifier.getInstance().notifyNewMessage(participantID, chatType);

    }
}
