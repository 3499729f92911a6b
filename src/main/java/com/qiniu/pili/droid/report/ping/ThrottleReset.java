package com.qiniu.pili.droid.report.ping;

class ThrottleReset implements Runnable {
    final ThrottleGate gate;

    ThrottleReset(ThrottleGate gate) {
        this.gate = gate;
    }

    @Override
        public void run() {
            // Reopens the gate so the next throttle call takes effect.
            gate.busy = false;
        }
}
