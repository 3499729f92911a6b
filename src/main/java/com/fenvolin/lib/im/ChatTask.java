/*
 * Task whose execute step only wakes the threads waiting on PacketSendTask.
 */
package com.fenvolin.lib.im;

final class ChatTask extends ImTask {
    @Override
    public void execute() {
        PacketSendTask.notifyWaiters();
    }
}
