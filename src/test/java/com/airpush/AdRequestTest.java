/*
 * Robolectric tests of what ad requests carry. One test builds the request parameters twice,
 * flipping the ad-tracking flag between the two builds; the other checks the MD5 and SHA-1 helpers
 * against the JDK's MessageDigest.
 */
package com.airpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

/** What every ad request tells the ad server about the device. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    @Test
    public void theDeviceIdsAndLocationAreSentOnlyWhileAdTrackingIsNotLimited() {
        // The host app is started first so the SDK is initialised before parameters are built.
        Launcher.startHost("init", false);
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> open = AdRequestBuilder.buildRequestParams(app, "example-api-key", "example-app-id");
        assertTrue(open.keySet().containsAll(Arrays.asList("android_id", "android_id_sha", "zip", "latitude", "country")));

        // The static flag is set directly, standing for a device with limited ad tracking.
        ReflectionHelpers.setStaticField(DeviceUtils.class, "adTrackingLimited", true);
        Map<String, String> limited = AdRequestBuilder.buildRequestParams(app, "example-api-key", "example-app-id");
        for (String key : Arrays.asList("android_id", "android_id_sha", "zip", "latitude", "country")) {
            // The key is the assertion message, so a failure names the key that leaked through.
            assertFalse(key, limited.containsKey(key));
        }
    }

    @Test
    public void hashesCoverEveryByteOfTheText() throws Exception {
        // The ä is a multi-byte character in UTF-8, so a hash that handled only ASCII or one byte
        // per character would differ.
        String zone = "Mitteleuropäische Zeit";
        // signum 1 makes the digest a positive number, and %032x (or %040x for SHA-1) pads with
        // zeros, so digests with leading zero bytes keep their full hex length.
        assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zone.getBytes()))),
                DeviceUtils.md5(zone));
        assertEquals(String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(zone.getBytes()))),
                DeviceUtils.sha1(zone));
    }
}
