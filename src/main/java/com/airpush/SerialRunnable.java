package com.airpush;

/**
 * Runs one task of a {@link SerialExecutor}, then lets the executor start the next.
 */
final class SerialRunnable implements Runnable {
    final SerialExecutor executor;
    final Runnable task;

    SerialRunnable(SerialExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
