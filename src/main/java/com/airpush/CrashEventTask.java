/*
 * Callable wrapping CrashReporter.writeCrashEvent for one crash's date, thread and throwable; it
 * returns null and lets an IOException reach whoever runs it.
 */
package com.airpush;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

final class CrashEventTask implements Callable {

    final CrashReporter owner;
    final Date date;
    final Thread thread;
    final Throwable error;

    CrashEventTask(CrashReporter reporter, Date date, Thread thread, Throwable tr) {
        owner = reporter;
        this.date = date;
        this.thread = thread;
        error = tr;
    }

    public final Object call() throws IOException {
        CrashReporter.writeCrashEvent(owner, date, thread, error);
        return null;
    }

}
