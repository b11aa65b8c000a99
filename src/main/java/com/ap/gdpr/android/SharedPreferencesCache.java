/*
 * Stores each consent status as an int in the private "gdpr_cache" preferences file, keyed by SDK
 * identifier and consent type id. Reads return GdprInternal.STATUS_UNDEFINED when nothing has been
 * saved for the key.
 */
package com.ap.gdpr.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.ap.gdpr.internal.ConsentTypeStatus;
import com.ap.gdpr.internal.GdprInternal;
import com.ap.gdpr.internal.IAgreementConsentType;
import com.ap.gdpr.internal.IConsentTypeStatus;
import com.ap.gdpr.internal.IConsentTypeStatusCache;
import com.ap.gdpr.internal.ISdkAgreement;

public class SharedPreferencesCache implements IConsentTypeStatusCache {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesCache(Context context) {
        sharedPreferences = context.getSharedPreferences("gdpr_cache", Context.MODE_PRIVATE);
    }

    private String getIdentifier(ISdkAgreement sdkAgreement, IAgreementConsentType consentType) {
        // The left operand is already a String, so '-' is concatenated rather than added; SDK
        // "ads" with consent type "analytics" gives key "ads-analytics".
        return sdkAgreement.getSdkIdentifier() + '-' + consentType.getConsentTypeId();
    }

    @Override
    public IConsentTypeStatus getConsentTypeStatus(ISdkAgreement sdkAgreement, IAgreementConsentType consentType) {
        // Each read builds a new ConsentTypeStatus around the caller's consentType.
        int status = sharedPreferences.getInt(getIdentifier(sdkAgreement, consentType), GdprInternal.STATUS_UNDEFINED);
        return new ConsentTypeStatus(consentType, status);
    }

    @Override
    public void putConsentTypeStatus(ISdkAgreement sdkAgreement, IConsentTypeStatus consentTypeStatus) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        sharedPreferences
            .edit()
            .putInt(getIdentifier(sdkAgreement, consentTypeStatus.getConsentType()), consentTypeStatus.getStatus())
            .apply();
    }


}
