package com.ap.gdpr.internal;

/**
 * Holds a GeoHelper COUNTRY_ code; any value other than the two definite codes triggers a lookup.
 */
public interface IGeoStatusCache {
    int getGeoStatus();

    void putGeoStatus(int geoStatus);
}
