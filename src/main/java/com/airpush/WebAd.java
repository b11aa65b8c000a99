/*
 * Ad item for web content that WebAdParser fills in. It holds the page URL, the ap click and
 * impression URLs, the third-party beacon URLs and an opt-out flag. The event getters turn these
 * URLs into StatisticsEvents: a POST for the ap URL first, then a GET for each third-party URL.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebAd extends BaseAd implements Serializable {

    public static final int TYPE_ID = 6;
    private String contentUrl;
    private String apImpressionEvent;
    private String apClickEvent;
    private String[] thirdPartyClickEvents;
    private String[] thirdPartyImpressionEvents;
    /**
     * Stays false when the response has no opt-out value, since optBoolean defaults to false.
     */
    private boolean containsOptOut = false;


    @Override
    public boolean containsOptOut() {
        return containsOptOut;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    public StatisticsEvent[] getClickEvents() {
        final List<StatisticsEvent> events = new ArrayList<StatisticsEvent>();
        // A click URL with two beacons gives three events: the POST first, then the two GETs in
        // array order.
        events.add(StatisticsEvent.post(apClickEvent));
        // The beacon array has to be set before this runs; WebAdParser stores an empty array when
        // the key is absent.
        for (String url : thirdPartyClickEvents) {
            events.add(StatisticsEvent.get(url));
        }
        return events.toArray(new StatisticsEvent[0]);
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public StatisticsEvent[] getImpressionEvents() {
        final List<StatisticsEvent> events = new ArrayList<StatisticsEvent>();
        events.add(StatisticsEvent.post(apImpressionEvent));
        for (String url : thirdPartyImpressionEvents) {
            events.add(StatisticsEvent.get(url));
        }
        return events.toArray(new StatisticsEvent[0]);
    }

    @Override
    public Class<? extends WebAdParser> getParser() {
        return null;
    }

    @Override
    public boolean prepare(@NonNull Context context) {
        // Web ads need no preparation step, so this always reports them ready.
        return true;
    }

    public void setApClickEvent(String apClickEvent) {
        this.apClickEvent = apClickEvent;
    }

    public void setApImpressionEvent(String apImpressionEvent) {
        this.apImpressionEvent = apImpressionEvent;
    }

    public void setContainsOptOut(boolean containsOptOut) {
        this.containsOptOut = containsOptOut;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setThirdPartyClickEvents(String[] thirdPartyClickEvents) {
        this.thirdPartyClickEvents = thirdPartyClickEvents;
    }

    public void setThirdPartyImpressionEvents(String[] thirdPartyImpressionEvents) {
        this.thirdPartyImpressionEvents = thirdPartyImpressionEvents;
    }
}
