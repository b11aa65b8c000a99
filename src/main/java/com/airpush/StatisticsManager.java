/*
 * Keeps a single process-wide instance that init must create before getInstance is called. Each
 * track call starts its own thread running a SendTask, which passes the events one at a time, in
 * array order, to send. Send opens a connection per event and waits only for the status code.
 */
package com.airpush;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends tracking hits. Each call to track sends its events in order on a new thread; null events
 * and blank URLs are skipped, and the responses are ignored.
 */
public final class StatisticsManager {
    private static StatisticsManager instance;

    private final Context context;

    private StatisticsManager(Context context) {
        // Keeps the application context, so a passed Activity is not held for the life of the
        // process.
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context ctx) {
        // Later calls are ignored: the first context given wins.
        if (instance == null)
            instance = new StatisticsManager(ctx);
    }

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            // Calling getInstance before init fails here instead of later with a null.
            throw new IllegalStateException(StatisticsManager.class.getSimpleName() + " is not initialized, " + "call init(Context ctx) method first.");
        }
        return instance;
    }

    public final void track(StatisticsEvent... events) {
        // One new thread per call with no pool, so the events of separate calls may be sent
        // interleaved.
        new Thread(new SendTask(this, events)).start();
    }

    final void send(StatisticsEvent event) {
        if (event == null || event.url == null || event.url.trim().isEmpty()) return;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(event.url.trim()).openConnection();
            connection.setRequestMethod(event.method);
            connection.setRequestProperty("User-Agent", UserAgentProvider.getUserAgent(context));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Asking for the status code sends the request and waits for the reply; the body is
            // never read. Any exception, a malformed URL included, is caught so that the loop in
            // SendTask goes on to the next event.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception ignored) {
        }
    }

    private static final class SendTask implements Runnable {
        private final StatisticsManager manager;
        private final StatisticsEvent[] events;

        SendTask(StatisticsManager manager, StatisticsEvent[] events) {
            this.manager = manager;
            this.events = events;
        }

        @Override
        public final void run() {
            for (StatisticsEvent event : events) {
                manager.send(event);
            }
        }
    }
}
