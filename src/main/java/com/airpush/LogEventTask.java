package com.airpush;

import java.util.concurrent.Callable;

final class LogEventTask implements Callable {

    final CrashReporter owner;
    final long timestamp;
    final String message;

    LogEventTask(CrashReporter reporter, long ts, String str) {
        owner = reporter;
        timestamp = ts;
        message = str;
    }

    public final Object call() {
        // Checked when the task runs, not when it is queued. While disabled, the entry is dropped.
        if (!owner.disabled.get()) {
            owner.logStore.currentLog.appendLogEntry(timestamp, message);
        }
        return null;
    }

}
