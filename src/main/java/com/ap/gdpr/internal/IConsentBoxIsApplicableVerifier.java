package com.ap.gdpr.internal;

import android.content.Context;

/**
 * Callbacks for verifyConsentBoxRequired, which also supplies the Context for the telephony
 * fallback.
 */
public interface IConsentBoxIsApplicableVerifier {
    void consentApplicable();
    void consentNotRequired();
    Context getContext();
}
