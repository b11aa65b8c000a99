/*
 * Drives the banner placement of a host started with the "banner" setting, and checks the requests
 * AdServer records and the callbacks the host records. Each test begins from loadBanner, which
 * starts AdServer, empties its hit list and takes the ApBanner the host created. Hits are compared
 * as whole "method address body" strings and host.events as a whole ordered list, so both depend
 * on the exact form in which they are recorded.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private HostActivity host;
    private ApBanner banner;

    @Before
    public void loadBanner() throws Exception {
        AdServer.start(System.out);
        // Hits are cleared before the host starts, so every hit counted later was made by this
        // test's host, and hits().get(0) after a later clear is the first request after it.
        AdServer.clearHits();
        host = Launcher.startHost("banner", false).get();
        // The cast requires the host's ad field to hold an ApBanner for this setting.
        banner = (ApBanner) host.ad;
    }

    @Test
    public void bannerIsShownTrackedAndClicked() throws Exception {
        Launcher.show(host);
        // The ad request is checked without waiting, so it must already be recorded when show
        // returns; the impression beacon is awaited because it may come later.
        assertTrue(AdServer.hits().contains("POST api.adserver.example/inappads/inappadcall.php banner_type=inappad"));
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/banner-impression")));

        Launcher.settle();
        Launcher.tapAd(content(host));
        // getNextStartedActivity pops the oldest started intent, so the landing URL must be the
        // first activity started since setup.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.sampleads.example/banner-landing", opened.getDataString());
        assertTrue(await(() -> AdServer.hits().containsAll(Arrays.asList(
                "POST api.adserver.example/track/banner?event=13", "GET api.adnetwork.example/beacon/banner-click"))));
        // The loaded ad's class name is recorded in parentheses, and any extra or reordered
        // callback fails the compare.
        assertEquals(Arrays.asList("onLoaded(BannerPreparedAd)", "onOpened", "onClicked", "onLeaveApplication"), host.events);
    }

    @Test
    public void afterItsRefreshTimeANewAdTakesTheSameView() throws Exception {
        Launcher.show(host);
        Launcher.awaitText(content(host), "Close").performClick();
        // Closing empties the banner before the wait, so a BannerView seen afterwards can only
        // come from a new load.
        assertEquals(0, banner.getChildCount());
        AdServer.clearHits();

        // Advances Robolectric's paused main looper by 45 seconds of fake time, which runs tasks
        // posted with delays up to that, so the refresh must be scheduled within 45 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(await(() -> banner.getChildAt(0) instanceof BannerView));
        assertEquals("POST api.adserver.example/inappads/inappadcall.php banner_type=inappad", AdServer.hits().get(0));
    }

    @Test
    public void aSecondLoadFailsWhileTheAdIsActive() throws Exception {
        // Waits until the first load has given the host a prepared ad, so the second load meets an
        // active ad and must add onFailed with "Ad already active".
        assertTrue(await(() -> host.preparedAd != null));
        banner.load();
        assertEquals(Arrays.asList("onLoaded(BannerPreparedAd)", "onFailed(Ad already active)"), host.events);
    }

    @Test
    public void withoutAListenerTheLoadedAdIsShownAtOnce() throws Exception {
        ApBanner quiet = new ApBanner(host);
        ((RelativeLayout) banner.getParent()).addView(quiet);
        quiet.load();
        assertTrue(await(() -> quiet.getChildCount() > 0 && quiet.getChildAt(0) instanceof BannerView));
        // A second ApBanner built only from the host must show its own BannerView while adding no
        // host event; subList(1, ...) skips the first banner's onLoaded and throws if the list is
        // still empty.
        assertEquals(Collections.emptyList(), host.events.subList(1, host.events.size()));
    }

    @Test
    public void theAdChoicesBadgeOpensTheInterestDialogOnItsSecondTap() throws Exception {
        Launcher.show(host);
        View badge = Launcher.find(Launcher.find(banner, view -> view instanceof AdChoicesView), View::hasOnClickListeners);
        badge.performClick();
        // The first tap on the badge must open no dialog; only the second shows an InterestDialog,
        // which its "Close" view then dismisses.
        assertEquals(null, ShadowDialog.getLatestDialog());
        badge.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InterestDialog && dialog.isShowing());
        Launcher.findByText(dialog.getWindow().getDecorView(), "Close").performClick();
        assertTrue(!dialog.isShowing());
    }
}
