package com.airpush;

/**
 * Classifies HTTP status codes.
 */
public final class StatusCodeChecker {

    /**
     * Returns 0 for 2xx and 4xx status codes, else 1.
     *
     * @param errorCode Status code
     */
    public static int classify(final int errorCode) {
        // 2xx and 4xx give 0; 1xx, 3xx, 5xx and anything else give 1.
        if (errorCode < 200 || errorCode > 299) {
            if (errorCode < 300 || errorCode > 399) {
                if (errorCode >= 400 && errorCode <= 499) {
                    return 0;
                } else if (errorCode >= 500) {
                    return 1;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }
}
