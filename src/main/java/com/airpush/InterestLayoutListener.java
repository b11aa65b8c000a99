package com.airpush;

/**
 * Interest based ads listener.
 */
public interface InterestLayoutListener {
    /**
     * Called when the user presses Close.
     */
    void onClose();
    /**
     * Receives every link the page tries to open; the page itself never navigates.
     */
    void onLinkClicked(String link);
}
