/*
 * Callable that appends one timestamped message to the reporter's current log. It does nothing
 * when the reporter's disabled flag is set at run time, and it always returns null.
 */
package com.airpush;

import java.util.concurrent.Callable;

final class LogEventTask implements Callable {

    final CrashReporter owner;
    final long timestamp;
    final String message;

    LogEventTask(CrashReporter reporter, long timestamp, String message) {
        owner = reporter;
        this.timestamp = timestamp;
        this.message = message;
    }

    public final Object call() {
        if (!owner.disabled.get()) {
            owner.logStore.currentLog.appendLogEntry(timestamp, message);
        }
        return null;
    }

}
