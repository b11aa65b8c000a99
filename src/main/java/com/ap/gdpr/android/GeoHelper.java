/*
 * Works out whether the device's country is in a fixed list of two-letter codes and reports one of
 * three int result codes, saving definite answers. fetchLocationAndSaveResultToCache answers at
 * once when the IGeoStatusCache already holds COUNTRY_EU or COUNTRY_NON_EU. Otherwise a background
 * thread downloads a fixed HTTPS page and pulls a two-character code from it. If that yields no
 * listed code, it falls back to the SIM and network country from TelephonyManager. The listener is
 * called on that worker thread, and only a result above COUNTRY_UNKNOWN is written back to the
 * cache.
 */
package com.ap.gdpr.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ap.gdpr.internal.IGeoStatusCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoHelper {

    /**
     * Result codes passed to ICountryDetect and stored through IGeoStatusCache; the cache write
     * relies on both definite codes being larger than COUNTRY_UNKNOWN.
     */
    public static final int COUNTRY_UNKNOWN = 101;
    public static final int COUNTRY_EU = 102;
    public static final int COUNTRY_NON_EU = 103;

    /**
     * Receives one of the three COUNTRY_ codes; on a cache miss it is called on the worker thread,
     * not the caller's.
     */
    public interface ICountryDetect {
        void locationDetected(int locationCode);
    }

    /**
     * Lower-case codes compared case-insensitively by isEuCountry; a match on any entry yields
     * COUNTRY_EU.
     */
    private final String countryCodes[] = {
        "at", "be", "bg", "hr",  "cy", "cz", "dk", "ee",
        "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt",
        "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se",
        "uk", "is", "li", "no", "gb", "ch" };

    /**
     * INSTANCE is built on the first getInstance call, and class initialization guarantees that
     * happens once across threads.
     */
    private static class Loader {
        static final GeoHelper INSTANCE = new GeoHelper();
    }

    private GeoHelper() {
    }

    public static GeoHelper getInstance() {
        return Loader.INSTANCE;
    }

    /**
     * Any cached value other than the two definite codes, including the default COUNTRY_UNKNOWN,
     * starts a new lookup; null context, cache or listener are each tolerated.
     */
    public void fetchLocationAndSaveResultToCache(final Context context, final IGeoStatusCache cache, final ICountryDetect listener) {

        if(cache != null) {
            if(cache.getGeoStatus() == COUNTRY_EU) {
                if(listener != null) {
                    listener.locationDetected(COUNTRY_EU);
                }
                return;
            } else if(cache.getGeoStatus() == COUNTRY_NON_EU) {
                if(listener != null) {
                    listener.locationDetected(COUNTRY_NON_EU);
                }
                return;
            }
        }

        // Each call that misses the cache starts its own thread, so concurrent calls can run
        // several lookups at once.
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                InputStream inputStream = null;
                // Stays COUNTRY_UNKNOWN unless the page or the telephony check gives an answer;
                // any exception resets it to that value.
                int countryDetected = COUNTRY_UNKNOWN;

                try {
                    URL url = new URL("https://www.google.com");
                    conn = (HttpURLConnection)url.openConnection();
                    // Connect and read each time out after 30000 ms; a timeout throws and ends as
                    // COUNTRY_UNKNOWN.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setRequestProperty("Connection", "close");
                    inputStream = conn.getInputStream();

                    // A non-200 response goes to the catch block, giving COUNTRY_UNKNOWN without
                    // trying the telephony fallback.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                        throw new IOException("Response code is " + conn.getResponseCode());

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte byteData[] = new byte[1024];
                    int readCount;

                    // Buffers the whole body in 1024-byte reads so the regex can scan it as one
                    // UTF-8 string.
                    while ((readCount = inputStream.read(byteData)) != -1) {
                        baos.write(byteData, 0, readCount);
                    }
                    baos.flush();

                    // the page carries the detected country code as kGL:'xx'
                    Pattern pattern = Pattern.compile("kGL:'(\\D\\D)'");
                    // \\D\\D takes two non-digit characters and only the first match is checked;
                    // e.g. kGL:'FR' yields FR, which matches fr in the list.
                    Matcher matcher = pattern.matcher(baos.toString("UTF-8"));

                    // A code that is missing or not listed does not settle COUNTRY_NON_EU by
                    // itself; the SIM/network check still runs and may return COUNTRY_EU.
                    if (matcher.find() && isEuCountry(matcher.group(1))) {
                        countryDetected = COUNTRY_EU;
                    } else {
                        String[] countryBasedOnSim = getCountryBasedOnSimCardOrNetwork(context);
                        // Null only for a null context or when telephony access threw; the result
                        // then stays COUNTRY_UNKNOWN.
                        if(countryBasedOnSim != null) {
                            // Either the SIM or the network code being listed is enough; null
                            // entries count as unlisted, so two nulls give COUNTRY_NON_EU.
                            countryDetected = (isEuCountry(countryBasedOnSim[0]) || isEuCountry(countryBasedOnSim[1])) ? COUNTRY_EU : COUNTRY_NON_EU;
                        }
                    }
                } catch(Exception e) {
                    countryDetected = COUNTRY_UNKNOWN;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ioe) {
                        }
                    }
                }

                // The listener runs before the cache write, so a cache read inside the callback
                // can still see the old value.
                if(listener != null) {
                    listener.locationDetected(countryDetected);
                }

                // Only COUNTRY_EU or COUNTRY_NON_EU is persisted, so a failed lookup is tried
                // again on the next call.
                if(countryDetected > COUNTRY_UNKNOWN && cache != null) {
                    cache.putGeoStatus(countryDetected);
                }
            }
        }.start();
    }

    /**
     * Returns {SIM country, network country} in lower case, leaving an entry null when it is
     * absent or not two characters; returns null for a null context or any exception.
     */
    private String[] getCountryBasedOnSimCardOrNetwork(Context context) {

        if(context == null) return null;

        String out[] = new String[2];

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCode = tm.getSimCountryIso();
            if(countryCode != null && countryCode.length() == 2)
                out[0] = countryCode.toLowerCase(Locale.US);

            // The network country is read only on non-CDMA phones, so out[1] stays null on CDMA.
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                countryCode = tm.getNetworkCountryIso();
                if(countryCode != null && countryCode.length() == 2)
                    out[1] = countryCode.toLowerCase(Locale.US);
            }
        } catch(Exception e) {
            out = null;
        }

        return out;
    }

    /**
     * Linear, case-insensitive scan of countryCodes; null yields false.
     */
    private boolean isEuCountry(String countryCode) {
        if(countryCode == null) return false;

        for(String ccCode : countryCodes) {
            if(countryCode.equalsIgnoreCase(ccCode))
                return true;
        }

        return false;
    }


}
