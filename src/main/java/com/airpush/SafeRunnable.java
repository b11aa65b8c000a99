/*
 * Runnable wrapper that logs any Exception from the task to the Fabric logger instead of letting
 * it escape; Errors are not caught.
 */
package com.airpush;

import crash.io.fabric.sdk.android.Fabric;

final class SafeRunnable implements Runnable {

    final TaskExecutor owner;
    final Runnable task;

    SafeRunnable(TaskExecutor taskExecutor, Runnable runnable) {
        owner = taskExecutor;
        task = runnable;
    }

    public final void run() {
        try {
            task.run();
        } catch (Exception e) {
            Fabric.getLogger().c("CrashlyticsCore", "Failed to execute task.", e);
        }
    }
}
