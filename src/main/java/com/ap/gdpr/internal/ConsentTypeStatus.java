/*
 * Holds a consent type and its int status with no setters, so callers record a change by building
 * a new instance.
 */
package com.ap.gdpr.internal;

public final class ConsentTypeStatus implements IConsentTypeStatus {

    private IAgreementConsentType consentType;
    private int status;

    public ConsentTypeStatus(IAgreementConsentType consentType, int status) {
        this.consentType = consentType;
        this.status = status;
    }

    @Override
    public IAgreementConsentType getConsentType() {
        return consentType;
    }

    @Override
    public int getStatus() {
        return status;
    }


}
