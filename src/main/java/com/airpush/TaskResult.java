package com.airpush;

/**
 * Result after task is completed.
 *
 * @param <Data>     Type of {@code BackgroundTask} data.
 */
final class TaskResult<Data> {
    final BackgroundTask task;
    final Data[] data;

    /**
     * The single result passed in is kept as a one-element array.
     */
    TaskResult(final BackgroundTask backgroundTask, final Data... backgroundTaskData) {
        task = backgroundTask;
        data = backgroundTaskData;
    }
}
