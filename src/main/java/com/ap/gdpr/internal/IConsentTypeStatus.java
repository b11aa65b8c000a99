package com.ap.gdpr.internal;

/**
 * A consent type paired with its int status code, read back from the cache.
 */
public interface IConsentTypeStatus {

    IAgreementConsentType getConsentType();

    int getStatus();
}
