/*
 * Tests the overlay ad of the "overlay" host: its tracking on show, closing by its Close view, a
 * link tapped in its page, how its WebChromeClient treats a script alert, and its "Overlay"
 * bridge. showOverlay starts AdServer, clears hits, shows the ad, loads its pages and keeps the
 * OverlayAdWebView as page, so client callbacks and bridge calls go to a loaded page.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JsResult;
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
public class OverlayTest {
    private HostActivity host;
    private Activity ad;
    private WebView page;

    @Before
    public void showOverlay() throws Exception {
        AdServer.start(System.out);
        AdServer.clearHits();
        host = Launcher.startHost("overlay", false).get();
        ad = Launcher.show(host);
        Launcher.loadPages(content(ad));
        page = (WebView) Launcher.find(content(ad), view -> view instanceof OverlayAdWebView);
    }

    @Test
    public void overlayIsShownTrackedAndClosedByItsButton() throws Exception {
        // Two server posts and one beacon must all arrive; containsAll ignores their order.
        assertTrue(await(() -> AdServer.hits().containsAll(Arrays.asList(
                "POST api.adserver.example/track/overlay?event=impression",
                "GET api.adnetwork.example/beacon/overlay-impression",
                "POST api.adserver.example/track/overlay?event=43"))));

        // Close is waited for rather than found at once, so it need not exist as soon as the pages
        // load.
        Launcher.awaitText(content(ad), "Close").performClick();
        assertTrue(await(() -> host.events.contains("onClosed")));
        assertEquals(Arrays.asList("onLoaded(OverlayCallback)", "onOpened", "onClosed"), host.events);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aLinkTappedInThePageIsOpenedTrackedAndReportedAsAClick() throws Exception {
        // The tapped link must open outside the app, post the click event, fire the click beacon
        // and be reported as onClicked then onLeaveApplication.
        Launcher.tapLink(page, "https://www.sampleads.example/offer");

        assertEquals("https://www.sampleads.example/offer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(await(() -> AdServer.hits().containsAll(Arrays.asList(
                "POST api.adserver.example/track/overlay?event=click", "GET api.adnetwork.example/beacon/overlay-click"))));
        assertTrue(await(() -> host.events.contains("onLeaveApplication")));
        assertEquals(Arrays.asList("onLoaded(OverlayCallback)", "onOpened", "onClicked", "onLeaveApplication"), host.events);

        // The touch made one click: the page's next navigation loads in the page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://cdn.sampleads.example/files/index.html");
        // The result of shouldOverrideUrlLoading isn't checked; what counts is that the URL was
        // loaded in the page itself.
        assertEquals("https://cdn.sampleads.example/files/index.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anAlertThePageRaisesIsHandledUnseen() {
        // Returning true from onJsAlert means the client has handled the alert, so the WebView
        // shows no dialog of its own; the JsResult given here ignores its outcome.
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, "about:blank", "You won!", new JsResult(result -> { })));
    }

    @Test
    public void thePagesBridgeDialsAndCloses() throws Exception {
        // call must start an ACTION_DIAL intent for tel:5550100; the intent is read only after
        // settle(), so it may be started from a posted task.
        Launcher.callBridge(page, "Overlay", "call", "5550100");
        Launcher.settle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        // close on the bridge must post event 45 and reach onClosed.
        Launcher.callBridge(page, "Overlay", "close");
        assertTrue(await(() -> AdServer.hits().contains("POST api.adserver.example/track/overlay?event=45")));
        assertTrue(await(() -> host.events.contains("onClosed")));
    }
}
