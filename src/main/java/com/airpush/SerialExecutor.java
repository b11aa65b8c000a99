package com.airpush;

import java.util.LinkedList;
import java.util.concurrent.Executor;

/**
 * Runs tasks in the order they are received.
 */
final class SerialExecutor implements Executor {

    final LinkedList<Runnable> tasks = new LinkedList<>();
    // The runnable that is currently being run
    Runnable active;

    /**
     * Hands the head of the queue to the shared pool; active becomes null when the queue is empty.
     */
    protected final synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            BackgroundTask.THREAD_POOL_EXECUTOR.execute(active);
        }
    }

    @Override
    public final synchronized void execute(final Runnable r) {
        tasks.offer(new SerialRunnable(this, r));
        // Starts a task only when none is active, so this executor passes the pool one task at a
        // time in arrival order.
        if (active == null) {
            scheduleNext();
        }
    }
}
