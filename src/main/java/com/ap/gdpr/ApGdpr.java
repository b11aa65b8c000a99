/*
 * Static entry point to the GDPR consent store. init builds one GdprInternal backed by
 * SharedPreferences caches for statuses and geo data, and every other method forwards to that
 * instance. init must run first; until then each forwarding call throws NullPointerException from
 * getGdprInternalInstance. Consent boxes read the list to show from here and record answers back
 * through setUserConsent.
 */
package com.ap.gdpr;

import android.content.Context;

import com.ap.gdpr.android.SharedPreferencesCache;
import com.ap.gdpr.android.SharedPreferencesGeoCache;
import com.ap.gdpr.internal.GdprInternal;
import com.ap.gdpr.internal.IConsentBoxIsApplicableVerifier;
import com.ap.gdpr.internal.IConsentTypeStatus;
import com.ap.gdpr.internal.IRegisteredConsentType;
import com.ap.gdpr.internal.ISdkAgreement;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ApGdpr {

    /**
     * Set only by init and never cleared in this class, so once built it serves every later call.
     */
    private static GdprInternal gdprInternal;

    public static void fetchRemoteStatuses(){
        try {
            // Passes a five-second limit; a TimeoutException is swallowed, so the caller can't
            // tell a finished fetch from a timed-out one.
            getGdprInternalInstance().fetchRemoteStatuses(5L, TimeUnit.SECONDS);
        } catch (TimeoutException ignore) {
        }
    }

    private static GdprInternal getGdprInternalInstance() {
        if (gdprInternal == null) {
            throw new NullPointerException("Adsample GDPR class hasn't initialized yet. Call " +
                ApGdpr.class.getCanonicalName() + ".init(context) method first");
        }
        return gdprInternal;
    }

    public static List<IRegisteredConsentType> getListOfConsentsForShowing() {
        return getGdprInternalInstance().getListForConsentBox();
    }

    public static IConsentTypeStatus getStatusForConsent(String sdkIdentifier, String consentTypeId) {
        return getGdprInternalInstance().getStatusForConsent(sdkIdentifier, consentTypeId);
    }

    public static void init(Context context) {
        // Later calls leave the existing instance in place, so the caches stay built from the
        // first call's Context.
        if (gdprInternal == null) {
            gdprInternal = makeGdprInstance(context);
        }
    }

    private static GdprInternal makeGdprInstance(Context context) {
        return new GdprInternal(new SharedPreferencesCache(context), new SharedPreferencesGeoCache(context));
    }

    public static IConsentTypeStatus[] registerAgreement(ISdkAgreement sdkAgreement) {
        return getGdprInternalInstance().registerSdkAgreement(sdkAgreement);
    }

    public static void setUserConsent(IRegisteredConsentType registeredConsentType,
                                      long unixTime, boolean agree) {
        getGdprInternalInstance().setUserConsent(registeredConsentType, unixTime, agree);
    }

    public static void unregisterAgreement(ISdkAgreement sdkAgreement) {
        getGdprInternalInstance().unregisterSdkAgreement(sdkAgreement);
    }

    public static void verifyConsentBoxRequired(IConsentBoxIsApplicableVerifier verifier) {
        getGdprInternalInstance().verifyConsentBoxRequired(verifier);
    }
}
