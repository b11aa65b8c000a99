package com.airpush;

/**
 * A clock around the system time.
 */
public final class WallClock implements Clock {
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }
}
