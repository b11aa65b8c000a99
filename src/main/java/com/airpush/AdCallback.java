package com.airpush;

/**
 * Events of an ad set up by {@link ContainerAdLoader#setUp}, as {@link ContainerListener} hands them
 * on: onShown for a click on the ad, onClosed when it is closed, onError when it fails.
 */
public interface AdCallback {
    void onShown();

    void onClosed();

    void onError(Exception e);
}
