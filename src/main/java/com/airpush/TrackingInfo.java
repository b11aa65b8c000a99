/*
 * Holds one ad's identifiers with its impression and click tracking URL lists, and turns either
 * list into an array of StatisticsEvent objects, one per URL in list order, each made by
 * StatisticsEvent.get.
 */
package com.airpush;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a collection of tracking Urls
 */
public final class TrackingInfo implements Serializable {

    public String adId;
    public String landingUrl;
    public String size;
    public String format;
    public String type;
    /**
     * Both lists start empty, so the tracker getters return a zero-length array when no URL was
     * added.
     */
    public ArrayList<String> impressionUrls = new ArrayList<String>();
    public ArrayList<String> clickUrls = new ArrayList<String>();

    public final StatisticsEvent[] getImpressionTrackers() {

        final ArrayList<StatisticsEvent> list = new ArrayList<StatisticsEvent>();
        for (final String url : this.impressionUrls) {
            list.add(StatisticsEvent.get(url));
        }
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
