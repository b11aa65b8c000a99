package com.airpush;

/**
 * The HTTP methods a {@link BaseHttpRequest} is sent with.
 */
public enum RequestMethods {
    /**
     * Only these two; RequestConfig itself returns the method as a string.
     */
    GET,
    POST
}
