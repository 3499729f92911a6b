/*
 * Lets one thread wait for a value under a string key until another thread releases that key or
 * the wait times out. A static map holds each waiter's one-slot queue. Both await and release
 * remove the entry afterwards, so a release with no waiter registered is lost.
 */
package com.qualator.lib.connect.core;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

class KeyedBlocker<E> {
    private static Map<String, KeyedBlocker> blockers = new ConcurrentHashMap();
    private BlockingQueue<E> queue;


    private KeyedBlocker(int maxSize) {
        this.queue = new ArrayBlockingQueue(maxSize);
    }

    public static Object await(String key, long timeOut) throws Exception {
        KeyedBlocker barrier;
        synchronized(blockers) {
            if(blockers.containsKey(key)) {
                // Only one waiter per key at a time; a second await on the same key fails at once.
                throw new Exception("blocker key is useing");
            }

            barrier = new KeyedBlocker(1);
            blockers.put(key, barrier);
        }

        Object result = barrier.pollValue(timeOut);
        remove(key);
        return result;
    }

    public static void release(String key, Object value) {
        synchronized(blockers) {
            if(blockers.containsKey(key)) {
                KeyedBlocker blocker = blockers.get(key);
                blocker.offerValue(value);
            }
        }

        remove(key);
    }

    public static void remove(String key) {
        synchronized(blockers) {
            if(!blockers.containsKey(key)) {
                return;
            }

            blockers.remove(key);
        }

    }

    private E pollValue(long timeOut) {
        Object value = null;

        try {
            // The timeout is in milliseconds; a timeout or an interruption yields null.
            value = this.queue.poll(timeOut, TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
            ;
        }

        return (E) value;
    }

    private void offerValue(E value) {
        if(value != null) {
            // A null value is not stored, so the waiter times out; otherwise an older value is
            // dropped so the newest one is kept.
            while(!this.queue.offer(value)) {
                this.queue.poll();
            }

        }
    }


}
