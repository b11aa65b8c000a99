/*
 * Logs how long a labelled step took, at VERBOSE under the given tag, and does nothing if that
 * level was not loggable at construction.
 */
package com.airpush;

import android.os.SystemClock;
import android.util.Log;

/**
 * Write timing information to logcat.
 */
    public final class LogTimer {
    private final String label;
    private final String tag;
    private final boolean disabled;

    private long startTime;
    private long elapsed;

    public LogTimer(final String label, final String tag) {
        @SuppressWarnings("boxing") final boolean debugLoggable =
                Log.isLoggable(tag, Log.VERBOSE);
        // Checked only once, so changing the log level later has no effect on this timer.
        disabled = !debugLoggable;
        this.label = label;
        this.tag = tag;
    }

    public final synchronized void start() {
        if (!disabled) {
            startTime = SystemClock.elapsedRealtime();
            elapsed = 0;
        }
    }

    public final synchronized void stop() {
        // elapsed of 0 marks the timer as not yet stopped. Starting at 1000 ms and stopping at
        // 1250 logs "label: 250ms", and a second stop logs nothing. A stop in the same millisecond
        // as start leaves elapsed at 0, so a later stop logs again.
        if (!disabled && elapsed == 0) {
            elapsed = SystemClock.elapsedRealtime() - startTime;
            Log.v(tag, label + ": " + elapsed + "ms");
        }
    }
}
