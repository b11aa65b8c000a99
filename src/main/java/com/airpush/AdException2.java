/*
 * Unchecked exception whose message is wrapped in leading and trailing newlines.
 */
package com.airpush;

public final class AdException2 extends RuntimeException {

    AdException2(String message) {
        super("\n" + message + "\n");
    }

}
