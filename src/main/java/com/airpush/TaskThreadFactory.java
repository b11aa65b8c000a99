package com.airpush;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the background task pool in order.
 */
final class TaskThreadFactory implements ThreadFactory {
    /**
     * Starts at 1, so the threads are named BackgroundTask #1, #2 and so on; the atomic counter
     * keeps names unique across threads.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "BackgroundTask #" + count.getAndIncrement());
    }
}
