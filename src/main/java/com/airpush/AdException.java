/*
 * Checked ad-related exception; load and response failure exceptions extend it.
 */
package com.airpush;

public class AdException extends AirPushException
{
    public AdException() {

    }

    public AdException(String message) {
        super(message);
    }
}
