/*
 * Checked error thrown when a fetched response has any status other than 200.
 */
package com.airpush;

public final class HttpErrorException extends AirPushException
{
    public HttpErrorException() {

    }

    public HttpErrorException(String message) {
        super(message);
    }
}
