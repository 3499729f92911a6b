/*
 * Declares start and stop; the initialized constant is set from initialize(), which returns true.
 */
package com.qiniu.pili.droid.streaming.av;

public interface AVLifecycle {
    boolean initialized = AVLifecycle.initialize();

    static boolean initialize() {
        return true;
    }

    void start();

    void stop();
}
