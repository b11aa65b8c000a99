/*
 * Static helpers that read device, network, locale, permission and identifier data, mostly as
 * strings. Almost every reader catches exceptions and returns a fallback such as an empty string,
 * "NOT FOUND", "0" or null instead of throwing, so callers must expect those values. Some results
 * live in static fields for the life of the process: the device id, the country, the postal code
 * and the last tracking-limit answer. getCountry and getPostalCode2 geocode only when both static
 * coordinates hold something other than "0"; otherwise the country comes from telephony or the
 * default locale.
 */
package com.airpush;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class DeviceUtils {

    /**
     * Last answer read by isAdTrackingLimited, returned unchanged whenever the reflective lookup
     * fails, so it is false until one lookup succeeds.
     */
    private static boolean adTrackingLimited = false;
    /**
     * Coordinates kept as decimal strings; "0" or null in either one makes getCountry and
     * getPostalCode2 skip geocoding.
     */
    private static String longitude = "0";
    private static String latitude = "0";
    /**
     * "0" marks the id as not yet computed; any other value, even an empty string, is returned as
     * is by getDeviceId.
     */
    private static String deviceId = "0";

    /**
     * Country and postal code caches; null or empty means the next call looks the value up again.
     */
    private static String countryCache;
    private static String postalCodeCache;

    public static String getSdkVersion() {
        return "10.08";
    }

    /**
     * Returns the MD5 of s's bytes in the platform default charset as 32 lowercase hex digits, or
     * an empty string if s is null or hashing fails. BigInteger(1, ...) reads the digest as a
     * positive number and %032x restores leading zeros, so a digest starting with byte 0x0a still
     * gives 32 characters, not 31.
     */
    public static String md5(String s) {
        String md5 = "";
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            md5 = String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Saves the choice under key "adopt" in the private "daoptout" preferences, which getAdOptOut
     * reads. apply writes to disk asynchronously.
     */
    public static void setAdOptOut(@NonNull Context context, boolean optOutEnabled) {
        SharedPreferences preferences = context.getSharedPreferences("daoptout", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("adopt", optOutEnabled).apply();
    }

    /**
     * Calls the Google Play services AdvertisingIdClient through reflection, so the code runs even
     * when that library is absent. Any Throwable, such as a missing class or a call made on the
     * main thread, returns the previously cached answer.
     */
    public static boolean isAdTrackingLimited(@NonNull Context context) {
        try {
            Class<?> adClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = adClientClass.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            Object adInfo = getAdvertisingIdInfo.invoke(null, context);
            Method limited = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
            adTrackingLimited = (Boolean) limited.invoke(adInfo);

        } catch (Throwable ignore) {
        }
        return adTrackingLimited;
    }

    /**
     * Uses checkSelfPermission on API 23 and up and checkCallingOrSelfPermission below that; any
     * exception counts as not granted.
     */
    public static boolean hasPermission(@NonNull Context context, String permission) {
        boolean result = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            } else {
                result = (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Returns null when neither location permission is granted, when there is no LocationManager
     * or when the lookup throws. The network provider is queried when
     * UserAgentProvider.isNetworkAvailable reports true and GPS otherwise, and a provider with no
     * stored fix also gives null.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    public static Location getLastKnownLocation(@NonNull Context context) {
        boolean fineLocation = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarseLocation = hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (fineLocation || coarseLocation) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null)
                return null;

            try {
                final Location lastLocation;
                if (UserAgentProvider.isNetworkAvailable(context)) {
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                } else {
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                return lastLocation;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Computed once per process as the MD5 of the app id joined with getTimeZoneInfo. Because that
     * string includes the current date and time, processes started at different moments get
     * different ids.
     */
    public static String getDeviceId() {
        if (deviceId.equals("0")) {
            deviceId = md5(AirPush.getAppId() + getTimeZoneInfo());
        }
        return deviceId;
    }

    /**
     * Same steps as md5 but with SHA-1, giving 40 hex digits, or an empty string on any failure.
     */
    public static String sha1(String s) {
        String sha1 = "";
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.update(s.getBytes());
            sha1 = String.format("%040x", new BigInteger(1, mDigest.digest()));
        } catch (Exception e) {
        }
        return sha1;
    }

    /**
     * Formats now as yyyy-MM-dd HH:mm:ss in the default zone, then appends the zone's long display
     * name, its ID and its short name, joined by underscores. Returns "00" if anything throws.
     */
    public static String getTimeZoneInfo() {
        String rtn = "00";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            rtn = sdf.format(new Date()) + "_" + sdf.getTimeZone().getDisplayName() + "_"
                    + sdf.getTimeZone().getID() + "_"
                    + sdf.getTimeZone().getDisplayName(false, TimeZone.SHORT);
        } catch (Exception e) {
        }
        return rtn;
    }

    /**
     * Reads the advertising id through reflection on the Play services client. On any Exception it
     * falls back to CryptoUtils.md5Hex of Build.SERIAL with "NOT-FOUND" as the second argument. It
     * catches Exception only, while isAdTrackingLimited catches any Throwable.
     */
    @NonNull
    public static String getAdvertisingId(@NonNull Context context) {
        String advertisingId;
        try {
            Class<?> adClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = adClientClass.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            Object advertisingInfo = getAdvertisingIdInfo.invoke(null, context);
            Method getId = advertisingInfo.getClass().getMethod("getId");
            advertisingId = (String) getId.invoke(advertisingInfo);

        } catch (Exception e) {
            advertisingId = CryptoUtils.md5Hex(Build.SERIAL, "NOT-FOUND");
        }
        return advertisingId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Counts the device as a tablet when both sides are at least 600 dp, after dividing pixels by
     * the density and truncating. For example 1200x1920 px at density 2.0 gives 600x960 dp, a
     * tablet, while 1080x1920 at 3.0 gives 360x640, not one. Any failure gives false.
     */
    public static boolean isTablet(@NonNull Context context) {
        boolean tablet = false;
        try {
            Context c = context.getApplicationContext();
            DisplayMetrics dm = c.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            float widthInDp = (display.getWidth()) / dm.density;
            float heightInDp = (display.getHeight()) / dm.density;
            int screenWidth = (int) widthInDp;
            int screenHeight = (int) heightInDp;
            tablet = ((screenWidth >= 600) && (screenHeight >= 600));
        } catch (Exception e) {
        }
        return tablet;
    }

    /**
     * API level as a decimal string, for example "28".
     */
    public static String getAndroidVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    /**
     * MD5 of the ANDROID_ID setting as 32 hex digits. Returns "NOT FOUND" when the setting is
     * null, since the length call then throws, or when hashing fails.
     */
    public static String getAndroidIdMd5(Context context) {
        String rtn = "NOT FOUND";
        try {
            String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(androidId.getBytes(), 0, androidId.length());
            rtn = String.format("%032x", new BigInteger(1, mDigest.digest()));
        } catch (Exception e) {
        }
        return rtn;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Same as getAndroidIdMd5 but with SHA-1, giving 40 hex digits or "NOT FOUND".
     */
    public static String getAndroidIdSha1(@NonNull Context context) {
        String rtn = "NOT FOUND";
        try {
            String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.update(androidId.getBytes(), 0, androidId.length());
            rtn = String.format("%040x", new BigInteger(1, mDigest.digest()));
        } catch (Exception e) {
        }
        return rtn;
    }

    /**
     * Language name of the default locale, for example "English" rather than the code "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getDisplayLanguage();
    }

    /**
     * Operator name only while the SIM is ready; an absent or locked SIM gives an empty string.
     */
    public static String getSimOperator(@NonNull Context context) {
        String simOperator = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            simOperator = tm.getSimOperatorName();
        }
        return simOperator;
    }

    /**
     * Network operator name for GSM phones only; CDMA, SIP or radio-less devices give an empty
     * string.
     */
    public static String getNetworkOperator(@NonNull Context context) {
        String operator = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            operator = tm.getNetworkOperatorName();
        }
        return operator;
    }

    /**
     * Returns 1 when the active connected network's type name is "WIFI" and 0 otherwise, as an int
     * rather than a boolean.
     */
    public static int isWifi(@NonNull Context context) {
        int rtn = 0;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getTypeName().equals("WIFI"))
                return 1;
        }
        return rtn;
    }

    /**
     * Subtype name, for example "LTE", of a connected network that is not Wi-Fi; empty when
     * offline or on Wi-Fi.
     */
    public static String getMobileSubtype(@NonNull Context context) {
        String rtn = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (!(info.getTypeName().equals("WIFI"))) {
                rtn = info.getSubtypeName();
            }
        }
        return rtn;
    }

    /**
     * Wi-Fi always counts as fast. Mobile counts as fast only for the UMTS, EVDO, HSPA-family,
     * eHRPD and LTE subtypes listed, so GPRS, EDGE or CDMA 1x give false. Other types such as
     * Ethernet reach the final false, as do a missing manager, no active network and any
     * exception.
     */
    public static boolean isConnectedFast(@NonNull Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return false;
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected())
                return false;
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI)
                return true;
            if (type == ConnectivityManager.TYPE_MOBILE)
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return true;
                    default:
                        return false;
                }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Size from Display.getSize as "width_height" in pixels, for example "1080_1920"; empty on
     * failure.
     */
    public static String getScreenSize(@NonNull Context context) {
        String r = "";
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            r = size.x + "_" + size.y;
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * Returns a cached non-empty name first. Without both coordinates it uses
     * getCountryFromTelephony, then the default locale's country name, and caches the result. With
     * coordinates it geocodes one address. An empty result, a geocoder failure or an unparsable
     * coordinate leaves the cache unchanged and returns it, possibly null, so the next call tries
     * again.
     */
    public static String getCountry(@NonNull Context context) {
        try {
            if (countryCache != null && !countryCache.isEmpty())
                return countryCache;

            Geocoder geocoder = new Geocoder(context);
            if (latitude == null || latitude.equals("0") || longitude == null || longitude.equals("0")) {
                countryCache = getCountryFromTelephony(context);
                if (countryCache == null) {
                    countryCache = Locale.getDefault().getDisplayCountry();
                }
                return countryCache;
            } else {
                List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(latitude),
                        Double.parseDouble(longitude), 1);
                if (!addresses.isEmpty()) {
                    countryCache = addresses.get(0).getCountryName();
                }
            }

        } catch (Exception e) {
        }
        return countryCache;
    }

    /**
     * Postal code of the first geocoded address at the static coordinates. Unlike getCountry there
     * is no fallback, so without coordinates it returns the cache, which stays null until a
     * geocode succeeds. A null postal code from the Address also keeps later calls retrying.
     */
    public static String getPostalCode2(@NonNull Context context) {
        try {
            if (postalCodeCache != null && !postalCodeCache.isEmpty())
                return postalCodeCache;

            Geocoder geocoder = new Geocoder(context);
            if (!(latitude == null || latitude.equals("0") || longitude == null || longitude.equals("0"))) {
                List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(latitude),
                        Double.parseDouble(longitude), 1);
                if (!addresses.isEmpty()) {
                    postalCodeCache = addresses.get(0).getPostalCode();
                }
            }
        } catch (Exception e) {
        }
        return postalCodeCache;
    }

    /**
     * Density scale factor as a string, for example "2.0"; getDensityDpi gives the matching
     * dots-per-inch value, such as "320".
     */
    public static String getDensity(@NonNull Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    public static String getDensityDpi(@NonNull Context context) {
        return "" + context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Returns the application label of this package. A package that cannot be found gives
     * "(unknown)", and any other exception, including one from the String cast of the label,
     * leaves an empty string.
     */
    public static String getAppName(@NonNull Context context) {
        String appName = "";
        try {
            PackageManager applicationInfo = context.getPackageManager();
            ApplicationInfo info = null;
            try {
                info = applicationInfo.getApplicationInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                info = null;
            }
            appName = (String) (info != null ? applicationInfo.getApplicationLabel(info) : "(unknown)");
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * Reads install_non_market_apps from Settings.Secure up to API 16 and from API 21 on, and from
     * Settings.Global on APIs 17 to 20. A throwing read leaves "0", while an absent setting comes
     * back as null.
     */
    public static String getInstallNonMarketApps(@NonNull Context context) {
        String installNonMarketApps = "0";
        try {
            if ((android.os.Build.VERSION.SDK_INT) <= 16) {
                installNonMarketApps = Settings.Secure.getString(context.getContentResolver(),
                        "install_non_market_apps");
            } else if ((android.os.Build.VERSION.SDK_INT) > 16 && (android.os.Build.VERSION.SDK_INT) < 21) {
                installNonMarketApps = Settings.Global.getString(context.getContentResolver(),
                        "install_non_market_apps");
            } else if ((android.os.Build.VERSION.SDK_INT) >= 21) {
                installNonMarketApps = Settings.Secure.getString(context.getContentResolver(),
                        "install_non_market_apps");
            }
        } catch (Exception e) {
        }
        return installNonMarketApps;
    }

    /**
     * Builds a JSON map of sms, tel, calendar, storePictures and inlineVideo flags. tel and sms
     * both follow whether the SIM is ready. storePictures needs the write-storage permission and
     * mounted external storage, and inlineVideo is always true. Returns null if any step throws.
     */
    public static JSONObject getSupportedFeatures(@NonNull Context context) {
        JSONObject supported = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean tel = false;
            boolean sms = false;
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                tel = true;
                sms = true;
            }
            boolean calendar = false;
            // Calendar support is inferred from any activity that edits calendar events.
            final Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            final PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                calendar = true;
            }
            boolean storePicture = false;
            int hasWriteStoragePermission = context
                    .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                storePicture = true;
            supported = new JSONObject();
            supported.put("sms", sms);
            supported.put("tel", tel);
            supported.put("calendar", calendar);
            supported.put("storePictures", storePicture);
            supported.put("inlineVideo", true);
        } catch (final Exception e) {
        }
        return supported;

    }

    /**
     * Returns the stored choice, or throws NoSuchFieldException when setAdOptOut has never stored
     * one, so callers can tell "unset" from false. The true default is never reached because the
     * key is checked first.
     */
    public static boolean getAdOptOut(@NonNull Context context) throws NoSuchFieldException {
        SharedPreferences preferences = context.getSharedPreferences("daoptout", Context.MODE_PRIVATE);
        if (preferences.contains("adopt")) {
            return preferences.getBoolean("adopt", true);
        } else {
            throw new NoSuchFieldException();
        }
    }

    /**
     * Turns a two-letter ISO code into a country name in the default locale, for example "us"
     * becomes "United States" under English. The SIM country is used first. The network country is
     * tried only when the SIM code is missing or not two letters and the phone is not CDMA.
     * Returns null when neither is usable or a telephony call throws.
     */
    private static String getCountryFromTelephony(Context context) {
        String rtn = null;
        String simCountryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String simCountryISO = telephonyManager.getSimCountryIso();
            if (simCountryISO != null && simCountryISO.length() == 2) {
                // SIM country ISO is available
                simCountryCode = simCountryISO.toLowerCase(Locale.US);
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                // get network country ISO
                String networkCountryISO = telephonyManager.getNetworkCountryIso();
                if (networkCountryISO != null && networkCountryISO.length() == 2) {
                    // network country ISO is available
                    simCountryCode = networkCountryISO.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }

        if (simCountryCode != null) {
            rtn = new Locale("", simCountryCode).getDisplayCountry();
        }
        return rtn;
    }
}
