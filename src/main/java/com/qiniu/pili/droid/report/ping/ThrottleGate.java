package com.qiniu.pili.droid.report.ping;

import android.os.Handler;

class ThrottleGate {

    /**
     * The Handler binds to the Looper of the thread that constructs the gate, so the reset runs on
     * that thread.
     */
    private Handler handler = new Handler();

    volatile boolean busy = false;

    // marks the gate busy and clears it after the delay; the given task is not run
    final void throttle(int seconds, Runnable task) {
        // While busy, further calls are ignored until the reset runs.
        if (busy)
            return;

        busy = true;
        // Converts seconds to milliseconds, so 30 becomes 30000.
        handler.postDelayed(new ThrottleReset(this), seconds * 1000);
    }
}
