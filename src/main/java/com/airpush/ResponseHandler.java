package com.airpush;

/**
 * Receives the reply to a {@link BaseHttpRequest}.
 */
public interface ResponseHandler {
}
