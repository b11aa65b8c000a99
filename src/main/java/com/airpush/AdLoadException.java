/*
 * Ad exception for load failures, with optional message text.
 */
package com.airpush;

public final class AdLoadException extends AdException
{
    public AdLoadException() {

    }

    public AdLoadException(String message) {
        super(message);
    }
}
