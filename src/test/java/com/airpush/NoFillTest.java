/*
 * Checks that when the SDK is initialised with a key and app id AdServer does not serve, the
 * "landing" host's load ends in a single onFailed(No fill) event. AirPush.init runs before the
 * host starts, and as the init test shows, a later init keeps the first values, so the host's own
 * init cannot replace them. The test waits for any event and then compares the whole list.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class NoFillTest {

    @Test
    public void anAppTheAdServerDoesNotServeGetsNoFill() throws Exception {
        AdServer.start(System.out);
        AirPush.init(RuntimeEnvironment.getApplication(), "unknown-key", "unknown-app");
        HostActivity host = Launcher.startHost("landing", false).get();

        assertTrue(await(() -> !host.events.isEmpty()));
        assertEquals(Collections.singletonList("onFailed(No fill)"), host.events);
    }
}
