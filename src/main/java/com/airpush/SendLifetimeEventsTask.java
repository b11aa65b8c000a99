/*
 * Is both the job and its own request description: run hands this object to the HTTP executor,
 * which reads the URL, method, headers and body from the methods below. encode and decode return
 * their bytes unchanged, so the body goes out and the reply comes back as is.
 */
package com.airpush;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Sends the lifetime events of a played video ad (impression, duration, remaining time, the
 * end-card and content-bar actions) to the SDK's API host as one form POST. Failures are ignored.
 */
final class SendLifetimeEventsTask implements Runnable, RequestConfig {
    final HttpExecutor client;
    final HashMap<String, Object> events;

    SendLifetimeEventsTask(HttpExecutor client, HashMap<String, Object> events) {
        this.client = client;
        this.events = events;
    }

    @Override
    public final void run() {
        try {
            // An IOException from the executor ends the task with nothing sent back or retried.
            client.execute(this);
        } catch (IOException ignored) {
        }
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        return new URL(UrlConnectionExecutor.API_BASE_URL + "/Vast/lifetimeevents.php");
    }

    @NonNull
    @Override
    public final String getMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public final HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Needs AppContextHolder to already hold a context. The header map is built anew on each
        // call.
        headers.put("User-Agent", UserAgentProvider.getUserAgent(AppContextHolder.getInstance().context));
        return headers;
    }

    @NonNull
    @Override
    public final byte[] getBody() {
        // The events are form-encoded by BaseAdRequest.encodeParams, then turned into bytes with
        // the platform's default charset.
        return BaseAdRequest.encodeParams(events).getBytes();
    }

    @NonNull
    @Override
    public final byte[] encode(@NonNull byte[] data) {
        return data;
    }

    @NonNull
    @Override
    public final byte[] decode(byte[] data) {
        return data;
    }
}
