package com.airpush;

/**
 * The states of a {@link BackgroundTask}.
 */
final class Status {
    /**
     * Plain int constants, not an enum, so states are compared by value.
     */
    static final int PENDING = 0;
    static final int RUNNING = 1;
    static final int FINISHED = 2;
}
