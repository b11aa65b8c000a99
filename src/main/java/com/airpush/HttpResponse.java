/*
 * Plain holder for a response's decoded body, status code and header map.
 */
package com.airpush;

import android.support.annotation.NonNull;

import java.util.HashMap;

/**
 * <p>
 * HTTP response wrapper: body, status code and headers.
 * </p>
 */
public final class HttpResponse
{
    @NonNull
    public byte[] body = new byte[0];
    public int statusCode;
    
    @NonNull
    private HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * Keeps the given array and map references directly, without copying them.
     */
    public HttpResponse(@NonNull byte[] body, int statusCode, @NonNull HashMap<String, String> headers) {
        this.body = body;
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
