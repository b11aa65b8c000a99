/*
 * Events an overlay web view reports to its owner: clicks, readiness, tracking beacons,
 * impressions, errors and closing.
 */
package com.airpush;

public interface OverlayAdListener {
    void onAdClick(ClickEvent clickEvent);

    void onClosed();

    void onError();

    void onImpressionShown();

    void onReady();

    void onTrackingEvent(StatisticsEvent statisticsEvent);
}
