package com.example.host;

import android.util.Log;

import com.ap.gdpr.AgreementConsentType;
import com.ap.gdpr.internal.IAgreementConsentType;
import com.ap.gdpr.internal.IOnRemoteStatusListener;
import com.ap.gdpr.internal.ISdkAgreement;

import java.util.List;

/**
 * The example host's consent agreement, which it hands to the consent library: one consent type,
 * personalised ads, whose page the stand-in serves. The user's answers are recorded.
 */
public class HostAgreement implements ISdkAgreement {
    public static final String SDK_ID = "example-host";
    public static final String CONSENT_TYPE = "personalised-ads";

    private final List<String> events;
    /**
     * 0 until the user answers, then 1 for accepted and 2 for refused. It is one value for every
     * consent type, and the timestamp is not kept.
     */
    private int status;

    HostAgreement(List<String> events) {
        this.events = events;
    }

    @Override
    public String getSdkIdentifier() {
        return SDK_ID;
    }

    @Override
    public IAgreementConsentType[] getConsentTypes() {
        return new IAgreementConsentType[]{
                new AgreementConsentType(CONSENT_TYPE, "https://cdn.sampleads.example/files/consent.html")};
    }

    /** The host keeps no remote record: it reports what the user last answered here. */
    @Override
    public void fetchRemoteStatus(IAgreementConsentType consentType, IOnRemoteStatusListener listener) {
        // Answers at once, on the caller's thread, before this method returns.
        listener.onStatusUpdated(status);
    }

    @Override
    public void setUserConsent(IAgreementConsentType consentType, long timestamp, boolean accepted) {
        status = accepted ? 1 : 2;
        String event = "setUserConsent(" + consentType.getConsentTypeId() + ", accepted=" + accepted + ")";
        Log.i("HostAgreement", event);
        // This is HostActivity's events list, so the answer shows among the launcher's listener
        // lines.
        events.add(event);
    }
}
