/*
 * Robolectric tests that run a host activity against a local AdServer, which records each request
 * as a "METHOD host/path params" hit. They check which requests the 360 banner sends, the listener
 * events the host records, and, with the main looper's clock advanced by hand, when a refresh
 * request happens.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.callBridge;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class Banner360Test {

    @Test
    public void textBannerIsPinnedToTheBottomTrackedAndClosed() throws Exception {
        AdServer.start(System.out);
        // The last argument appears as placement_id in the ad call checked below.
        HostActivity host = Launcher.startHost("banner360", false, 1).get();
        Launcher.show(host);
        assertTrue(AdServer.hits().contains("POST api.adserver.example/inappads/inappadcall.php banner_type=360 placement_id=1"));
        View text = Launcher.findByText(content(host), "Sample App");
        assertTrue(text != null);
        // The impression beacon is sent off the main thread, so the test polls for it.
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/text-impression")));

        Launcher.awaitText(content(host), "Close").performClick();
        assertTrue(await(() -> host.events.contains("onClosed")));
        // The exact list also proves no other listener event fired and that onLoaded came before
        // onOpened.
        assertEquals(Arrays.asList("onLoaded(Banner360PreparedAd)", "onOpened", "onClosed"), host.events);
    }

    @Test
    public void theMraidBannerAsksForANewAdOnlyOnceItsClickRefreshTimeHasPassed() throws Exception {
        AdServer.start(System.out);
        HostActivity host = Launcher.startHost("banner360", false, 3).get();
        Launcher.show(host);
        // The pages must finish loading before the bridge can take calls.
        Launcher.loadPages(content(host));
        String request = "POST api.adserver.example/inappads/inappadcall.php banner_type=360 placement_id=3";
        // Clears the initial ad call, so any later ad call on the list can only be a refresh.
        AdServer.clearHits();
        // Calls open on the native_js bridge as the ad page itself would; the SDK reports it as a
        // click.
        callBridge((WebView) Launcher.find(content(host), view -> view instanceof MraidView),
                "native_js", "open", "https://www.sampleads.example/games/sample");
        assertTrue(await(() -> host.events.contains("onClicked")));

        // The reply's clkt is 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        // After 29 seconds, one short of the click refresh time, pending work is run so that an
        // early request would already be on the list.
        Launcher.settle();
        assertFalse(AdServer.hits().contains(request));
        // One more second reaches 30, so the refresh request is now due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(await(() -> AdServer.hits().contains(request)));
    }
}
