/*
 * Holds a consent type id and the URL of its agreement page, both set once in the constructor with
 * no null check, and exposes them through IAgreementConsentType.
 */
package com.ap.gdpr;

import com.ap.gdpr.internal.IAgreementConsentType;

public final class AgreementConsentType implements IAgreementConsentType {

    private String consentTypeId;
    private String url;

    public AgreementConsentType(String consentTypeId, String url) {
        this.consentTypeId = consentTypeId;
        this.url = url;
    }

    @Override
    public String getConsentTypeId() {
        return consentTypeId;
    }

    @Override
    public String getUrl() {
        return url;
    }

}
