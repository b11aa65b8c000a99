/*
 * Ad exception for response failures, with or without a message.
 */
package com.airpush;

public final class AdResponseException extends AdException
{
    public AdResponseException() {

    }

    public AdResponseException(String message) {
        super(message);
    }
}
