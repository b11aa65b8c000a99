package com.airpush;

/**
 * One tracking hit: a URL and the HTTP method it is sent with. The ad server's own event URLs are
 * sent as POST, third-party beacons as GET.
 */
public final class StatisticsEvent {
    final String url;
    final String method;

    /**
     * Private, so every event is made through get, post or fromEventTemplate, which set the
     * method.
     */
    private StatisticsEvent(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static StatisticsEvent get(String url) {
        return new StatisticsEvent(url, "GET");
    }

    public static StatisticsEvent post(String url) {
        return new StatisticsEvent(url, "POST");
    }

    /** The ad server's event URL with the event's code in place of %event%, sent as POST. */
    public static StatisticsEvent fromEventTemplate(String url, String code) {
        // Every %event% in the URL is replaced; for example a?e=%event% with the code click
        // becomes a?e=click.
        return post(url.replace("%event%", code));
    }
}
