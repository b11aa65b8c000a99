package com.ap.gdpr.internal;

/**
 * An SDK agreement: its identifier, its consent types, a remote status fetch that reports through
 * the listener, and a receiver for the user's choice.
 */
public interface ISdkAgreement {

    String getSdkIdentifier();

    IAgreementConsentType[] getConsentTypes();

    void fetchRemoteStatus(IAgreementConsentType consentType, IOnRemoteStatusListener listener);

    void setUserConsent(IAgreementConsentType consentType, long timestamp, boolean accepted);
}
