package com.airpush;

/**
 * Callbacks from a web ad view for close, failure and click.
 */
public interface AdCallback2 {
    void onClose();

    void onFailure(ClickEvent event);

    void onClick();
}
