/*
 * Runnable scheduled by HeartBeatScheduler that forwards each tick to its listener.
 */
package com.jalnelix.stompbridge;

class HeartBeatTask implements Runnable {
    final HeartBeatListener listener;
    final HeartBeatScheduler scheduler;

    HeartBeatTask(HeartBeatScheduler scheduler, HeartBeatListener listener) {
        this.scheduler = scheduler;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Thread.interrupted also clears the flag, and an interrupted tick skips the beat.
        if (Thread.interrupted()) {
            return;
        }
        if (listener != null) {
            listener.onBeat();
        }

    }
}
