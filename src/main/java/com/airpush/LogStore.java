/*
 * One SessionLog is created with the store and collects the entries of the current session.
 */
package com.airpush;

import java.util.ArrayList;
import java.util.List;

/**
 * The log of a {@link CrashReporter}'s current session.
 */
final class LogStore {
    final SessionLog currentLog = new SessionLog();

    static final class SessionLog {
        final List<String> entries = new ArrayList<>();

        synchronized void appendLogEntry(long timestamp, String message) {
            // For example, timestamp 1000 with message "start" stores "1000 start".
            entries.add(timestamp + " " + message);
        }
    }
}
