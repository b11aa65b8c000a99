package com.airpush;

/**
 * The network a {@link BaseHttpRequest} is sent through.
 */
public interface NetworkContext {
}
