/*
 * Keeps impression and click tracking URL lists beside an allUrls list, and converts the
 * impression or click list into a StatisticsEvent array, one element per URL in list order;
 * neither getter reads allUrls.
 */
package com.airpush;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a collection of tracking Urls
 */
public final class TrackingUrls implements Serializable {

    public ArrayList<String> allUrls = new ArrayList<String>();
    public ArrayList<String> impressionUrls = new ArrayList<String>();
    public ArrayList<String> clickUrls = new ArrayList<String>();

    public final StatisticsEvent[] getImpressionTrackers() {

        final ArrayList<StatisticsEvent> list = new ArrayList<StatisticsEvent>();
        for (final String url : this.impressionUrls) {
            list.add(StatisticsEvent.get(url));
        }
        // The target array is sized to the list, so an empty list yields a zero-length array.
        return list.toArray(new StatisticsEvent[list.size()]);
    }

    public final StatisticsEvent[] getClickTrackers() {

        final ArrayList<StatisticsEvent> list = new ArrayList<StatisticsEvent>();
        for (final String url : this.clickUrls) {
            list.add(StatisticsEvent.get(url));
        }
        return list.toArray(new StatisticsEvent[list.size()]);
    }
}
