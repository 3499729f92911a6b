package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;

/**
 * Task whose only work is waking the threads that wait in PacketSendTask.
 */
final class ChatTask extends ImTask {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void execute() {
        PacketSendTask.notifyWaiters();
    }
}
