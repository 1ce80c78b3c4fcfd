package com.nd.smartcan.appfactory.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the framework's task executor.
 */
public final class DefaultConfigurationFactory {

    public enum QueueProcessingType {
        FIFO, LIFO
    }

    private DefaultConfigurationFactory() {
    }

    public static Executor createExecutor(int threadPoolSize, final int threadPriority, QueueProcessingType type) {
        BlockingQueue<Runnable> queue = type == QueueProcessingType.LIFO
                ? new LinkedBlockingDeque<Runnable>() {
                    @Override
                    public boolean offer(Runnable runnable) {
                        return super.offerFirst(runnable);
                    }
                }
                : new LinkedBlockingQueue<Runnable>();
        final AtomicInteger count = new AtomicInteger();
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "apf-task-" + count.incrementAndGet());
                thread.setDaemon(true);
                thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority)));
                return thread;
            }
        });
    }
}
