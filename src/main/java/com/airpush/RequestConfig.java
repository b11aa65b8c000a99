package com.airpush;

import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * What an HTTP executor needs to send one request and read its reply.
 */
public interface RequestConfig {
    @NonNull
    URL getUrl() throws MalformedURLException;

    /**
     * A method name such as "POST"; SendLifetimeEventsTask returns that string.
     */
    @NonNull
    String getMethod();

    @NonNull
    HashMap<String, String> getHeaders();

    @NonNull
    byte[] getBody();

    /** Applied to the body before it is sent. */
    @NonNull
    byte[] encode(@NonNull byte[] data);

    /** Applied to the reply's body after it is read. */
    @NonNull
    byte[] decode(byte[] data);
}
