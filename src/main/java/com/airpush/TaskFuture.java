package com.airpush;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future of a {@link BackgroundTask}: when it ends without having run the task (cancelled
 * before it started), the task's result is still posted, as null.
 */
final class TaskFuture<Result> extends FutureTask<Result> {
    final BackgroundTask<?, ?, Result> task;

    TaskFuture(BackgroundTask<?, ?, Result> task, BaseCallable<?, Result> callable) {
        super(callable);
        this.task = task;
    }

    /**
     * Runs once the future completes, whether the task finished, threw or was cancelled.
     */
    @Override
    protected final void done() {
        try {
            task.postResultIfNotInvoked(get());
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            // When get fails, is interrupted or is cancelled, null is posted as the result.
            task.postResultIfNotInvoked(null);
        }
    }
}
