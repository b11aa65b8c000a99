/*
 * A consent type; its id, with the SDK identifier, keys registry entries and cached statuses.
 */
package com.ap.gdpr.internal;

public interface IAgreementConsentType {
    String getConsentTypeId();
    String getUrl();
}
