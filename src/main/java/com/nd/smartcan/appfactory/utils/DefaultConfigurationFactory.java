/*
 * Builds a fixed pool of worker threads whose tasks wait in one unbounded queue and start in the
 * order they were submitted. The workers are daemon threads named apf-task-1, apf-task-2 and so
 * on.
 */
package com.nd.smartcan.appfactory.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the framework's task executor: its tasks run in the order they came (FIFO).
 */
public final class DefaultConfigurationFactory {

    public enum QueueProcessingType {
        FIFO
    }

    private DefaultConfigurationFactory() {
    }

    public static Executor createExecutor(int threadPoolSize, final int threadPriority, QueueProcessingType type) {
        final AtomicInteger count = new AtomicInteger();
        // Core and maximum size are both threadPoolSize, so the pool never grows past it and the
        // zero keep-alive never retires a thread. Because the queue is unbounded, a task is never
        // refused for lack of room.
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "apf-task-" + count.incrementAndGet());
                thread.setDaemon(true);
                // The priority is clamped to 1..10, so 15 becomes 10 and 0 becomes 1.
                thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority)));
                return thread;
            }
        });
    }
}
