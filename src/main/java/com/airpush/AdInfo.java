/*
 * Wraps a single delay value that a parser returns as the parse result in place of a creative.
 */
package com.airpush;

public final class AdInfo implements ParseResult {
    public long delay;

    public AdInfo(long delay) {
        this.delay = delay;
    }
}
