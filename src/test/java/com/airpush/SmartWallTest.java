/*
 * Shows the "smartwall" host's ad, loads its pages, and checks its tracking along with the two
 * ways it ends: the back key and an app link tapped on the wall. Both paths must finish the ad
 * activity; back is reported as onClosed, while a tap must open the link and be reported as
 * onClicked then onLeaveApplication. The setup clears AdServer hits first, so the impression and
 * click hits found belong to this test.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SmartWallTest {
    private HostActivity host;
    private Activity ad;

    @Before
    public void showSmartWall() throws Exception {
        AdServer.start(System.out);
        AdServer.clearHits();
        host = Launcher.startHost("smartwall", false).get();
        ad = Launcher.show(host);
        Launcher.loadPages(content(ad));
    }

    @Test
    public void smartWallIsShownTrackedAndClosedByBack() throws Exception {
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/smartwall-impression")));
        // Once the beacon is seen, the server post is checked without waiting, so it must be
        // recorded no later than the beacon.
        assertTrue(AdServer.hits().contains("POST api.adserver.example/track/smartwall?event=impression"));

        // onBackPressed is called on the ad activity directly, with no key event.
        ad.onBackPressed();
        assertTrue(await(() -> host.events.contains("onClosed")));
        assertEquals(Arrays.asList("onLoaded(SmartWallCallback)", "onOpened", "onClosed"), host.events);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void anAppTappedOnTheWallIsOpenedTrackedAndReportedAsAClick() throws Exception {
        // The first WebView in the ad's content is the wall page that takes the tapped link.
        WebView page = (WebView) Launcher.find(content(ad), view -> view instanceof WebView);
        String app = "https://play.google.com/store/apps/details?id=com.example.puzzle";
        Launcher.tapLink(page, app);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(app, opened.getDataString());
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/smartwall-click")));
        // As with the impression, the click post must be recorded no later than the awaited click
        // beacon.
        assertTrue(AdServer.hits().contains("POST api.adserver.example/track/smartwall?event=click"));
        assertTrue(await(() -> host.events.contains("onLeaveApplication")));
        // Both callbacks come from the one tap, and no onClosed is expected even though the
        // activity finishes.
        assertEquals(Arrays.asList("onLoaded(SmartWallCallback)", "onOpened", "onClicked", "onLeaveApplication"), host.events);
        assertTrue(ad.isFinishing());
    }
}
