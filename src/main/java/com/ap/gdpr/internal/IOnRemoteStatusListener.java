package com.ap.gdpr.internal;

/**
 * How an agreement returns a fetched status, any int, to fetchRemoteStatuses.
 */
public interface IOnRemoteStatusListener {

    void onStatusUpdated(int status);
}
