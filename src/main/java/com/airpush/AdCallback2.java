package com.airpush;

/**
 * Callbacks from a web ad view for close, click and impression.
 */
public interface AdCallback2 {
    void onClose();

    void onClick(ClickEvent event);

    void onImpression();
}
