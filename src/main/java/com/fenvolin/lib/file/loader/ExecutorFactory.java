/*
 * Builds the thread pool that file loads run on: threadPoolSize threads that stay alive, made on
 * demand by a factory that names, prioritises and daemonises them, fed from a queue that hands out
 * work oldest first or newest first.
 */
package com.fenvolin.lib.file.loader;

import com.fenvolin.lib.file.loader.util.QueueProcessingType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Load executors: a fixed pool of threads of the given priority taking tasks first-in-first-out,
 * or newest first (LIFO).
 */
public class ExecutorFactory {
    public static Executor createExecutor(int threadPoolSize, final int threadPriority, QueueProcessingType type) {
        // For LIFO the queue is a deque whose offer pushes to the front, so the most recently
        // queued load runs first.
        BlockingQueue<Runnable> queue = type == QueueProcessingType.LIFO
                ? new LifoQueue() : new LinkedBlockingQueue<Runnable>();
        final AtomicInteger count = new AtomicInteger();
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "file-loader-" + count.incrementAndGet());
                        // Daemon threads do not keep the process alive.
                        t.setDaemon(true);
                        // The priority is clamped to the valid range, e.g. 12 becomes 10 and 0
                        // becomes 1.
                        t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority)));
                        return t;
                    }
                });
    }

    private static final class LifoQueue extends LinkedBlockingDeque<Runnable> {
        @Override
        public boolean offer(Runnable r) {
            // ThreadPoolExecutor queues work through offer while its workers take from the head,
            // so this turns the queue into a stack.
            return super.offerFirst(r);
        }
    }
}
