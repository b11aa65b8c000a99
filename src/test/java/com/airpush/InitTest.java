package com.airpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.host.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void hostInitialisesTheSdkOnce() {
        Robolectric.buildActivity(HostActivity.class).setup();

        assertTrue(AirPush.isInited());
        assertEquals(HostActivity.API_KEY, AirPush.getApiKey());
        assertEquals(HostActivity.APP_ID, AirPush.getAppId());

        // A second init with other values is ignored, and the key and id from the host's first
        // init stay.
        AirPush.init(RuntimeEnvironment.getApplication(), "another-key", "another-id");
        assertEquals(HostActivity.API_KEY, AirPush.getApiKey());
        assertEquals(HostActivity.APP_ID, AirPush.getAppId());
    }
}
