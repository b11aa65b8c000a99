/*
 * Persists the geo result code under one key in the private "geo_cache" preferences. It returns
 * GeoHelper.COUNTRY_UNKNOWN until a result is stored, which makes GeoHelper run a lookup.
 */
package com.ap.gdpr.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.ap.gdpr.internal.IGeoStatusCache;

public class SharedPreferencesGeoCache implements IGeoStatusCache {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesGeoCache(Context context) {
        sharedPreferences = context.getSharedPreferences("geo_cache", Context.MODE_PRIVATE);
    }

    @Override
    public int getGeoStatus() {
        return sharedPreferences.getInt("cv_code", GeoHelper.COUNTRY_UNKNOWN);
    }

    @Override
    public void putGeoStatus(int geoStatus) {
        // apply() updates memory at once and writes to disk asynchronously.
        sharedPreferences.edit().putInt("cv_code", geoStatus).apply();
    }
}
