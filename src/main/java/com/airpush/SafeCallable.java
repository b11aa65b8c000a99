/*
 * Callable wrapper that runs the task and, on any Exception, logs it to the Fabric logger and
 * returns null instead of throwing. Errors are not caught.
 */
package com.airpush;

import crash.io.fabric.sdk.android.Fabric;

import java.util.concurrent.Callable;

final class SafeCallable implements Callable {

    final TaskExecutor owner;
    final Callable task;

    SafeCallable(TaskExecutor taskExecutor, Callable callable) {
        owner = taskExecutor;
        task = callable;
    }

    public final Object call() {
        try {
            return task.call();
        } catch (Exception e) {
            Fabric.getLogger().c("CrashlyticsCore", "Failed to execute task.", e);
            return null;
        }
    }

}
