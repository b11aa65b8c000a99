/*
 * Exercises the MRAID interstitial by calling its page's native_js bridge and checking the intents
 * started, AdServer hits, host events and script sent back to the page. Before each test the
 * "interstitial" host's ad is shown, its pages are loaded and its MraidView is found, so every
 * bridge call goes to a loaded page. Intents are read one at a time through nextIntent, so each
 * test takes the oldest one not yet read.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.callBridge;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.AdServer;

/** The page of an MRAID interstitial calls its bridge, as its script would under a real WebView. */
@RunWith(RobolectricTestRunner.class)
public class MraidTest {
    private HostActivity host;
    private Activity ad;
    private WebView page;

    @Before
    public void showMraidInterstitial() throws Exception {
        AdServer.start(System.out);
        AdServer.clearHits();
        host = Launcher.startHost("interstitial", false).get();
        ad = Launcher.show(host);
        Launcher.loadPages(content(ad));
        // The cast requires MraidView to be a WebView inside the ad activity's content.
        page = (WebView) Launcher.find(content(ad), view -> view instanceof MraidView);
    }

    /**
     * Pops the oldest activity intent the application has started and not yet handed back, or null
     * if there is none.
     */
    private Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openOpensTheUrlTracksItAndIsReportedAsAClick() throws Exception {
        // open with a full https URL must start a view of it, post event 96, report onClicked then
        // onLeaveApplication, and finish the ad.
        callBridge(page, "native_js", "open", "https://www.sampleads.example/games/sample");

        assertEquals("https://www.sampleads.example/games/sample", nextIntent().getDataString());
        assertTrue(await(() -> AdServer.hits().contains("POST api.adserver.example/track/mraid?event=96")));
        assertTrue(await(() -> host.events.contains("onLeaveApplication")));
        assertEquals(Arrays.asList("onLoaded(PreparedAdShower)", "onOpened", "onClicked", "onLeaveApplication"), host.events);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aUrlWithoutASchemeIsOpenedAsItIs() throws Exception {
        callBridge(page, "native_js", "open", "www.sampleads.example/games/sample");
        assertEquals("www.sampleads.example/games/sample", nextIntent().getDataString());
    }

    @Test
    public void thePageIsToldWhetherTheAdIsInItsWindow() throws Exception {
        // Taking the page out of its parent and putting it back must each send one setViewable
        // call, false then true; settle() runs before each read so that the script sent for the
        // change is the last one evaluated.
        ViewGroup frame = (ViewGroup) page.getParent();
        frame.removeView(page);
        Launcher.settle();
        assertEquals("mraid.setViewable(false);", shadowOf(page).getLastEvaluatedJavascript());
        frame.addView(page);
        Launcher.settle();
        assertEquals("mraid.setViewable(true);", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void closeClosesTheAd() throws Exception {
        // close on the bridge alone must end the ad and finish its activity.
        callBridge(page, "native_js", "close");
        assertTrue(await(() -> host.events.contains("onClosed")));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void sendSmsStartsTheSmsAppWithThePagesValuesAndTracksIt() throws Exception {
        // sendSms must start an intent of type vnd.android-dir/mms-sms with the number in
        // "address" and the text in "sms_body", then post event 98.
        callBridge(page, "native_js", "sendSms", "5551234", "Hello from the ad");

        Intent sms = nextIntent();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("5551234", sms.getStringExtra("address"));
        assertEquals("Hello from the ad", sms.getStringExtra("sms_body"));
        assertTrue(await(() -> AdServer.hits().contains("POST api.adserver.example/track/mraid?event=98")));
    }

    @Test
    public void theCloseButtonFollowsUseCustomCloseAndTheResizePosition() throws Exception {
        Launcher.settle();
        // After useCustomClose(false) no view with the text "Close" is in the content.
        callBridge(page, "native_js", "useCustomClose", false);
        assertEquals(null, Launcher.findByText(content(ad), "Close"));

        // Resize properties go in as JSON and take effect on the separate resize call; with
        // "bottom-left" the Close view must be aligned to the parent's bottom and left, and event
        // 95 must be posted.
        callBridge(page, "native_js", "setResizeProperties", "{\"width\":300,\"height\":250,\"customClosePosition\":\"bottom-left\"}");
        callBridge(page, "native_js", "resize");
        View close = Launcher.findByText(content(ad), "Close");
        // getRules() returns the rule array indexed by verb; RelativeLayout.TRUE at an index means
        // that alignment is set.
        int[] rules = ((RelativeLayout.LayoutParams) close.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertTrue(await(() -> AdServer.hits().contains("POST api.adserver.example/track/mraid?event=95")));
    }
}
