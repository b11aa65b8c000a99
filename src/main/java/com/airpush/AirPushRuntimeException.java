/*
 * Unchecked exception of the package, so callers need not declare or catch it.
 */
package com.airpush;

public final class AirPushRuntimeException extends RuntimeException
{
    public AirPushRuntimeException() {

    }

    public AirPushRuntimeException(String message) {
        super(message);
    }
}
