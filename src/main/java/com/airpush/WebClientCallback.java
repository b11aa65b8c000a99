/*
 * Receives end-card outcomes from EndCardWebClient: a load error, or a click carried as a
 * ClickEvent.
 */
package com.airpush;

public interface WebClientCallback {
    void onError();
    void onAction(ClickEvent clickEvent);
}
