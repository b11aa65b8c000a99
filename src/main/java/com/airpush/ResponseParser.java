/*
 * Turns a raw response body into a creative, a delay, or null.
 */
package com.airpush;

public interface ResponseParser {
    ParseResult parse(byte[] data);

}
