package com.airpush;

/**
 * A listener for propagating events about the ad being shown to the provided callback.
 */
public interface AdOptions {

    /**
     * ContainerListener forwards these to the AdCallback. onRetry reloads an ad.
     */
    void onShown();
    void onClosed();
    void onError();
    void onRetry();

}
