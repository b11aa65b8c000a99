/*
 * Keeps an in-memory registry of consent types for registered SDK agreements and mirrors each
 * status change into an IConsentTypeStatusCache. Registering seeds each new entry's status from
 * that cache. Remote fetches and user choices then replace entry statuses, and entries still
 * STATUS_UNDEFINED are offered for the consent box. verifyConsentBoxRequired answers from the geo
 * cache, or through a GeoHelper lookup when that cache holds no definite code. The registry is a
 * plain ArrayList with no locking.
 */
package com.ap.gdpr.internal;

import com.ap.gdpr.android.GeoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class GdprInternal {

    /**
     * Status codes; updateStatusFor turns any other remote value into STATUS_UNDEFINED.
     */
    public static final int STATUS_UNDEFINED = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_DECLINED = 2;

    private IConsentTypeStatusCache consentTypeStatusCache;
    private IGeoStatusCache geoStatusCache;
    /**
     * Holds at most one entry per pair of SDK identifier and consent type id, since
     * registerSdkAgreement skips pairs already present.
     */
    private List<RegisteredConsentType> registeredAgreements;

    /**
     * Other methods cast IRegisteredConsentType back to this class, so only entries handed out by
     * this object can be passed in.
     */
    static final class RegisteredConsentType implements IRegisteredConsentType {

        private ISdkAgreement agreement;
        private IAgreementConsentType consentType;
        /**
         * Replaced whole by updateConsentTypeStatus rather than edited.
         */
        private IConsentTypeStatus consentTypeStatus;

        private RegisteredConsentType(ISdkAgreement agreement, IAgreementConsentType consentType, IConsentTypeStatus consentTypeStatus) {
            this.agreement = agreement;
            this.consentType = consentType;
            this.consentTypeStatus = consentTypeStatus;
        }

        private IConsentTypeStatus getConsentTypeStatus() {
            return consentTypeStatus;
        }

        private void updateConsentTypeStatus(IConsentTypeStatus updated) {
            consentTypeStatus = updated;
        }

        ISdkAgreement getAgreement() {
            return agreement;
        }

        @Override
        public IAgreementConsentType getConsentType() {
            return consentType;
        }
    }

    /**
     * Leaves both caches null; registering or updating a status needs setConsentTypeStatusCache
     * called first.
     */
    @Deprecated
    public GdprInternal() {
        registeredAgreements = new ArrayList<>();
    }

    /**
     * Without a geo cache, verifyConsentBoxRequired returns without calling the verifier.
     */
    public GdprInternal(IConsentTypeStatusCache cache) {
        this();
        consentTypeStatusCache = cache;
    }

    public GdprInternal(IConsentTypeStatusCache cache, IGeoStatusCache geoCache) {
        this();
        consentTypeStatusCache = cache;
        geoStatusCache = geoCache;
    }

    @Deprecated
    public void setConsentTypeStatusCache(IConsentTypeStatusCache cache) {
        // Takes effect only while no cache is set, so a cache from a constructor or an earlier
        // call is never replaced.
        if (consentTypeStatusCache == null)
            consentTypeStatusCache = cache;
    }

    /**
     * Compares identifier strings, not objects, so a re-created agreement with the same ids counts
     * as registered.
     */
    private boolean checkExistsOfConsentType(ISdkAgreement agreement, IAgreementConsentType consentType) {
        for (RegisteredConsentType sdkType : registeredAgreements) {
            if (sdkType.getAgreement().getSdkIdentifier().equals(agreement.getSdkIdentifier()) &&
                    sdkType.getConsentType().getConsentTypeId().equals(consentType.getConsentTypeId()))
                return true;
        }
        return false;
    }

    /**
     * Returns statuses only for types added by this call: with types a and b where a is already
     * registered, only b is added and returned, so repeating a registration returns an empty
     * array.
     */
    public IConsentTypeStatus[] registerSdkAgreement(ISdkAgreement agreement) {
        IAgreementConsentType[] consentTypes = agreement.getConsentTypes();
        List<IConsentTypeStatus> list = new ArrayList<>();
        for (IAgreementConsentType consentType : consentTypes) {
            if (!checkExistsOfConsentType(agreement, consentType)) {
                // The starting status comes from the persistent cache, so a previously saved
                // choice is restored.
                IConsentTypeStatus consentTypeStatus = consentTypeStatusCache.getConsentTypeStatus(agreement, consentType);
                registeredAgreements.add(new RegisteredConsentType(agreement, consentType, consentTypeStatus));
                list.add(consentTypeStatus);
            }
        }
        return list.toArray(new IConsentTypeStatus[0]);
    }

    public void unregisterSdkAgreement(ISdkAgreement agreement) {
        // Removes every entry for this SDK; i-- after remove keeps the index on the element
        // shifted into the freed slot.
        for (int i = 0; i < registeredAgreements.size(); i++) {
            if (registeredAgreements.get(i).getAgreement().getSdkIdentifier().equals(agreement.getSdkIdentifier())) {
                registeredAgreements.remove(i--);
            }
        }
    }

    public void verifyConsentBoxRequired(final IConsentBoxIsApplicableVerifier consentBoxVerifier) {

        // With no verifier or no geo cache, neither callback is called.
        if(consentBoxVerifier == null || geoStatusCache == null) return;

        if(geoStatusCache.getGeoStatus() == GeoHelper.COUNTRY_EU) {
            consentBoxVerifier.consentApplicable();
        } else if(geoStatusCache.getGeoStatus() == GeoHelper.COUNTRY_NON_EU) {
            consentBoxVerifier.consentNotRequired();
        } else {
            // These callbacks normally arrive on GeoHelper's worker thread, unlike the cached
            // branches above; a failed lookup reports COUNTRY_UNKNOWN, which also leads to
            // consentNotRequired.
            GeoHelper.getInstance().fetchLocationAndSaveResultToCache(consentBoxVerifier.getContext(), geoStatusCache, new GeoHelper.ICountryDetect() {
                @Override
                public void locationDetected(int locationCode) {
                    if(locationCode == GeoHelper.COUNTRY_EU) {
                        consentBoxVerifier.consentApplicable();
                    } else {
                        consentBoxVerifier.consentNotRequired();
                    }
                }
            });
        }
    }

    /**
     * Used by remote fetches: it normalizes, persists, then updates the entry; e.g. a remote
     * status 5 is saved as STATUS_UNDEFINED.
     */
    private void updateStatusFor(IRegisteredConsentType registered, int status) {
        final RegisteredConsentType consent = (RegisteredConsentType) registered;
        IAgreementConsentType consentType = registered.getConsentType();
        if (status != STATUS_ACCEPTED && status != STATUS_DECLINED)
            status = STATUS_UNDEFINED;
        IConsentTypeStatus updatedStatus = new ConsentTypeStatus(consentType, status);
        consentTypeStatusCache.putConsentTypeStatus(consent.getAgreement(), updatedStatus);
        consent.updateConsentTypeStatus(updatedStatus);
    }

    public void fetchRemoteStatuses(long timeout, TimeUnit timeunit) throws TimeoutException {
        // Passes a snapshot copy holding every registered entry.
        fetchRemoteStatuses(new ArrayList<IRegisteredConsentType>(registeredAgreements), timeout, timeunit);
    }

    /**
     * Every element must come from this registry because each is cast to RegisteredConsentType.
     */
    public void fetchRemoteStatuses(List<IRegisteredConsentType> typesToUpdate, long timeout, TimeUnit timeunit)
            throws TimeoutException {
        // The latch reaches zero once every entry's listener has called back; an empty list
        // returns at once.
        final CountDownLatch countDownLatch = new CountDownLatch(typesToUpdate.size());

        for (IRegisteredConsentType registered : typesToUpdate) {
            final RegisteredConsentType consent = (RegisteredConsentType) registered;
            // The listener may fire on any thread, and updateStatusFor writes the cache and the
            // shared entry from there.
            consent.getAgreement().fetchRemoteStatus(consent.getConsentType(), new IOnRemoteStatusListener() {
                @Override
                public void onStatusUpdated(int status) {
                    updateStatusFor(consent, status);
                    countDownLatch.countDown();
                }
            });
        }

        try {
            // On timeout, entries already answered keep their new status, and later callbacks
            // still update entries after this method has thrown.
            if (!countDownLatch.await(timeout, timeunit))
                throw new TimeoutException();
        } catch (InterruptedException e) {
            // Interruption is rethrown wrapped in an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new list of entries whose current status is STATUS_UNDEFINED.
     */
    public List<IRegisteredConsentType> getListForConsentBox() {
        List<IRegisteredConsentType> result = new ArrayList<>();
        for (RegisteredConsentType type : registeredAgreements) {
            if (type.getConsentTypeStatus().getStatus() == STATUS_UNDEFINED)
                result.add(type);
        }
        return result;
    }

    /**
     * Persists first, then updates the entry, then informs the agreement; an entry not built here
     * throws IllegalArgumentException before anything changes.
     */
    public void setUserConsent(IRegisteredConsentType registered, long timestamp, boolean accepted) {
        if (!(registered instanceof RegisteredConsentType))
            throw new IllegalArgumentException();
        RegisteredConsentType consent = (RegisteredConsentType) registered;
        IAgreementConsentType consentType = registered.getConsentType();
        IConsentTypeStatus newStatus = new ConsentTypeStatus(consentType, accepted ? STATUS_ACCEPTED : STATUS_DECLINED);
        consentTypeStatusCache.putConsentTypeStatus(consent.getAgreement(), newStatus);
        consent.updateConsentTypeStatus(newStatus);
        consent.getAgreement().setUserConsent(registered.getConsentType(), timestamp, accepted);
    }

    /**
     * Reads only the in-memory registry, returning null for an unregistered pair even if the cache
     * holds a value.
     */
    public IConsentTypeStatus getStatusForConsent(String sdkIdentifier, String consentTypeId) {
        for (RegisteredConsentType type : registeredAgreements) {
            if (type.getAgreement().getSdkIdentifier().equals(sdkIdentifier) &&
                    type.getConsentType().getConsentTypeId().equals(consentTypeId)) {
                return type.getConsentTypeStatus();
            }
        }
        return null;
    }

}
