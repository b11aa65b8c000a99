package com.ap.gdpr.internal;

/**
 * Entry handle given out by GdprInternal; only its own entries are accepted back.
 */
public interface IRegisteredConsentType {

    IAgreementConsentType getConsentType();
}
