/*
 * Callbacks an ad view fires for show, error, close and tracking events.
 */
package com.airpush;

public interface AdViewListener {
    void onShow();

    void onAdError(ClickEvent action);

    void onClose();
    
    void onTrackingUrl(StatisticsEvent task);
}
