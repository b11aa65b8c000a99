/*
 * Base checked exception that the ad and HTTP error exceptions extend.
 */
package com.airpush;

public class AirPushException extends Exception
{
    public AirPushException() {
    }

    public AirPushException(String message) {
        super(message);
    }
}
