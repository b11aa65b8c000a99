/*
 * Serializable model for a rich media full-page ad, filled by RichMediaParser. It holds a content
 * URL, an opt-out flag and the impression trackers to fire. It reports type id 7, always claims to
 * be prepared and returns no parser class.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rich media model
 *
 */
public class RichMediaAd extends BaseAd implements Serializable
{

    public static final int TYPE_ID = 7;
    private String contentUrl;
    /**
     * Third-party beacon URLs; getImpressionEvents iterates this array, so it must be set before
     * that call.
     */
    private String[] thirdPartyImpressionEvents;
    private String apImpressionEvent;
    private boolean containsOptOut = false;

    @Override
    public boolean containsOptOut()
    {
        return containsOptOut;
    }

    @Override
    public int getAdTypeId()
    {
        return TYPE_ID;
    }

    public String getContentUrl()
    {
        return contentUrl;
    }

    public StatisticsEvent[] getImpressionEvents()
    {
        // The first-party event is sent as a POST and comes first, followed by one GET per beacon
        // in order; with beacons a and b the result is post(ap), get(a), get(b).
        List<StatisticsEvent> impressionEvents = new ArrayList<>();
        impressionEvents.add(StatisticsEvent.post(apImpressionEvent));
        for (String thirdPartyImpressionEvent : thirdPartyImpressionEvents)
        {
            impressionEvents.add(StatisticsEvent.get(thirdPartyImpressionEvent));
        }
        return impressionEvents.toArray(new StatisticsEvent[0]);
    }

    @Override
    public Class<? extends RichMediaParser> getParser()
    {
        return null;
    }

    @Override
    public boolean prepare(@NonNull Context context)
    {
        return true;
    }

    public void setApImpressionEvent(String apImpressionEvent)
    {
        this.apImpressionEvent = apImpressionEvent;
    }

    public void setContainsOptOut(boolean containsOptOut)
    {
        this.containsOptOut = containsOptOut;
    }

    public void setContentUrl(String contentUrl)
    {
        this.contentUrl = contentUrl;
    }

    public void setThirdPartyImpressionEvents(String[] thirdPartyImpressionEvents)
    {
        this.thirdPartyImpressionEvents = thirdPartyImpressionEvents;
    }
}
