/*
 * Static retry counter: getAttempt is the increments since reset plus one, so canRetry fails after
 * 99 increments; the delay is a random 0 to 2999.
 */
package com.qualator.lib.connect.core;

class BackoffPolicy {
    private static int attempts;

    public static void increment() {
        ++attempts;
    }

    public static void reset() {
        attempts = 0;
    }

    public static boolean canRetry() {
        return getAttempt() < 100;
    }

    public static int getAttempt() {
        return attempts + 1;
    }

    public static long getBackoffDelay() {
        double randomDelay = Math.random() * 3000.0D;
        return (int) randomDelay;
    }
}
