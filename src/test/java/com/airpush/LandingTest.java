/*
 * Shows the "landing" host's ad in its own activity and checks its tracking and the two ways it
 * ends: its Close view, and a store link tapped in its WebView, which must start a view intent for
 * that link and also close the ad. showLanding starts AdServer, clears its hits and shows the ad
 * before each test, keeping the activity that show returns.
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
public class LandingTest {
    private HostActivity host;
    private Activity ad;

    @Before
    public void showLanding() throws Exception {
        AdServer.start(System.out);
        AdServer.clearHits();
        host = Launcher.startHost("landing", false).get();
        ad = Launcher.show(host);
    }

    @Test
    public void landingIsShownTrackedAndClosed() throws Exception {
        Launcher.loadPages(content(ad));
        // Only the beacon is awaited; the server post is then checked at once, so it must be
        // recorded no later than the beacon.
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/landing-impression")));
        assertTrue(AdServer.hits().contains("POST api.adserver.example/track/landing?event=impression"));

        Launcher.findByText(content(ad), "Close").performClick();
        assertTrue(await(() -> host.events.contains("onClosed")));
        // The tap on Close must finish the activity as well as report onClosed after onLoaded and
        // onOpened.
        assertEquals(Arrays.asList("onLoaded(LandingPreparedAd)", "onOpened", "onClosed"), host.events);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aStoreLinkTappedInThePageIsOpenedAndClosesTheAd() throws Exception {
        // The page is the first WebView in the ad's content; this test taps the link without
        // calling loadPages first.
        WebView page = (WebView) Launcher.find(content(ad), view -> view instanceof WebView);
        String link = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
        Launcher.tapLink(page, link);

        // The next started activity must be an ACTION_VIEW intent carrying the tapped link
        // unchanged, and the ad must then close on its own.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        assertTrue(await(() -> host.events.contains("onClosed")));
        assertTrue(ad.isFinishing());
    }
}
