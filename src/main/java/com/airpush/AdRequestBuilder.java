/*
 * Collects device, app and network details into a string map of request parameters. Privacy
 * switches decide what goes in: Android ID hashes and postal code only when ad tracking is not
 * limited, and location and country only when tracking is not limited and no opt-out was reported.
 * Keys whose lookup throws are left out, while several others are turned into strings even when
 * their source is null.
 */
package com.airpush;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * <p>
 * Ad request builder.
 * Build necessary parameters to fetch ad from network.
 * </p>
 */
public final class AdRequestBuilder
{
    public static HashMap<String, String> buildRequestParams(@NonNull Context context, @NonNull String apiKey, @NonNull String appId) {
        HashMap<String, String> map = new HashMap<>();

        // The token is the MD5 of appId followed by the time zone info string, which a second call
        // also sends as request_timestamp.
        final String tokenSource = appId + DeviceUtils.getTimeZoneInfo();
        final String token = DeviceUtils.md5(tokenSource);

        // The advertising id is sent hashed under imei and imei_sha, and raw under adv_id.
        String imsi = DeviceUtils.getAdvertisingId(context);

        try {
            // Reads the static consent flag by reflection; if the field is missing or the read
            // fails in any way, the consent key is simply omitted.
            Field field = AirPush.class.getDeclaredField("consent");
            field.setAccessible(true);
            boolean consent = (boolean) field.get(null);
            map.put("consent", consent ? "1" : "0");
        } catch (Throwable t) {}

        map.put("imei", DeviceUtils.md5(imsi));
        map.put("imei_sha", DeviceUtils.sha1(imsi));

        String deviceUniqueness = "ADV";

        map.put("deviceUniqueness", deviceUniqueness);
        boolean adTracking = DeviceUtils.isAdTrackingLimited(context);
        if (!adTracking) {
            map.put("android_id", DeviceUtils.getAndroidIdMd5(context));
            map.put("android_id_sha", DeviceUtils.getAndroidIdSha1(context));
            // Concatenating with an empty string turns a null postal code into the text null
            // rather than a null map value.
            map.put("zip", "" + DeviceUtils.getPostalCode2(context));
        }

        map.put("APIKEY", apiKey);
        map.put("appId", appId);

        boolean adOptionOut = false;
        // If the opt-out lookup throws NoSuchFieldException, optout is left out and the flag stays
        // false, so it does not block the location block below.
        try {
            adOptionOut = DeviceUtils.getAdOptOut(context);
            map.put("optout", String.valueOf(adOptionOut));
        } catch (NoSuchFieldException e) {
        }
        String longitude = "0";
        String latitude = "0";
        String locationProvider = null;
        String locationType = null;
        String locationAccuracy = "0.0";
        // Inside this branch the location keys are always written: with no last known location
        // they carry the defaults, longitude and latitude 0, accuracy 0.0 and null provider and
        // type, which HashMap accepts.
        if (!adTracking && !adOptionOut) {
            Location location = DeviceUtils.getLastKnownLocation(context);
            if (location != null) {
                // Longitude
                longitude = Double.toString(location.getLongitude());
                // Latitude
                latitude = Double.toString(location.getLatitude());
                // Loc provider
                locationProvider = location.getProvider();
                // locType is 1 only when a location was found, otherwise it stays null.
                locationType = "1";
                // Location accuracy
                locationAccuracy = Float.toString(location.getAccuracy());
            }
            map.put("longitude", longitude);
            map.put("latitude", latitude);
            map.put("locProvider", locationProvider);
            map.put("locType", locationType);
            map.put("locAccuracy", locationAccuracy);
            map.put("country", DeviceUtils.getCountry(context));
        }

        map.put("token", token);
        map.put("request_timestamp", DeviceUtils.getTimeZoneInfo());
        String pkgName = context.getApplicationContext().getPackageName();
        // Logs the package name at warning level on every request built.
        Log.w("AP-SDK-X", "Package name in request: " + pkgName);
        map.put("packageName", pkgName);
        map.put("version", DeviceUtils.getAndroidVersion());
        map.put("carrier", DeviceUtils.getSimOperator(context));
        map.put("networkOperator", DeviceUtils.getNetworkOperator(context));
        map.put("phoneModel", DeviceUtils.getModel());
        map.put("manufacturer", DeviceUtils.getManufacturer());
        map.put("sdkversion", DeviceUtils.getSdkVersion());
        map.put("wifi", DeviceUtils.isWifi(context) + "");
        map.put("useragent", UserAgentProvider.getUserAgent(context));
        map.put("screenSize", DeviceUtils.getScreenSize(context));
        map.put("networkSubType", DeviceUtils.getMobileSubtype(context));
        map.put("isTablet", String.valueOf(DeviceUtils.isTablet(context)));
        map.put("SD", DeviceUtils.getDensity(context));
        map.put("isConnectionFast", DeviceUtils.isConnectedFast(context) + "");
        map.put("unknownsource", DeviceUtils.getInstallNonMarketApps(context) + "");
        map.put("appName", DeviceUtils.getAppName(context));
        map.put("dpi", DeviceUtils.getDensityDpi(context));
        map.put("src", "universal");
        map.put("sessionId", DeviceUtils.getDeviceId());
        map.put("language", DeviceUtils.getLanguage());
        map.put("locale", Locale.getDefault() + "");
        map.put("adv_id", DeviceUtils.getAdvertisingId(context));

        // isAdTrackingLimited is queried again here, separately from the check made earlier.
        map.put("adOpt", DeviceUtils.isAdTrackingLimited(context) + "");
        map.put("orientation", context.getResources().getConfiguration().orientation + "");
        map.put("permissions", getPermissionsJson(context));

        return map;
    }

    /**
     * Builds a JSON string where email and imei are always 0 and loc is 1 if either fine or coarse
     * location is granted, so coarse only still gives loc 1. Any JSON error returns null, which is
     * then stored as the permissions value.
     */
    private static String getPermissionsJson(Context context) {
        String result = null;
        try {
            JSONObject permissions = new JSONObject();
            permissions.put("email", 0);
            permissions.put("imei", 0);

            boolean loc1 = DeviceUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
            boolean loc2 = DeviceUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");

            int loc = 0;
            if (loc1 || loc2) loc = 1;

            permissions.put("loc", loc);
            result = permissions.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
