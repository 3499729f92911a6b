package com.qiniu.pili.droid.report.ping;

import com.android.internal.util.Predicate;

class ThrottleReset implements Runnable {
    final ThrottleGate gate;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ThrottleReset(ThrottleGate gate) {
        this.gate = gate;
    }

    @Override
        public void run() {
            // Reopens the gate so the next throttle call takes effect.
            gate.busy = false;
        }
}
