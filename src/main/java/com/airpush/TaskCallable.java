/*
 * Worker body of a BackgroundTask: marks the task invoked, lowers the thread to background
 * priority, runs doInBackground and posts its result to the main thread.
 */
package com.airpush;

/**
 * Runs a {@code Callable} on a background thread.
 */
final class TaskCallable extends BaseCallable {
    final BackgroundTask task;

    TaskCallable(final BackgroundTask backgroundTask) {
        task = backgroundTask;
    }

    @Override
    public final Object call() {
        // Set first so that postResultIfNotInvoked does not post a second result once the worker
        // has started.
        task.taskInvoked.set(true);

        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground());
    }
}
