package com.ap.gdpr.internal;

/**
 * Persistent store of consent statuses per agreement and type; GdprInternal reads it on
 * registration and writes each change.
 */
public interface IConsentTypeStatusCache {

    IConsentTypeStatus getConsentTypeStatus(ISdkAgreement sdkAgreement, IAgreementConsentType agreementConsentType);

    void putConsentTypeStatus(ISdkAgreement sdkAgreement, IConsentTypeStatus consentTypeStatus);
}
