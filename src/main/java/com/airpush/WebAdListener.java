package com.airpush;

/**
 * Callbacks from a web ad view for close, click and impression.
 */
public interface WebAdListener {
    void onClose();

    /**
     * The event's getType tells which kind of click it is.
     */
    void onClick(ClickEvent event);

    void onImpression();
}
