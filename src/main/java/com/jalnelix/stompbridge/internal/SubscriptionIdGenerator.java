/*
 * Builds ids as "sub-" followed by 0–1023, then 1024–2047, then one digit; for example 5, 1324 and
 * 7 give sub-513247.
 */
package com.jalnelix.stompbridge.internal;

import java.util.Random;

class SubscriptionIdGenerator {
    static String generateId() {
        Random random = new Random();
        return "sub-" + random.nextInt(1024) + (random.nextInt(1024) + 1024) + random.nextInt(10);
    }
}
