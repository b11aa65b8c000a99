/*
 * Plays the "vast" host's video ad and checks its three paths: playing to the end, skipping after
 * the offset, and tapping the video. playVast clears AdServer hits, shows the ad and keeps the
 * first VideoView in its content. Completion or skip must bring up an EndCardView; completing and
 * then closing reports onClosed and posts the lifetime events, while tapping the video opens its
 * click-through and reports a click.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.content;
import static com.example.host.Launcher.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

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
public class VastTest {
    private HostActivity host;
    private Activity ad;
    private VideoView video;

    @Before
    public void playVast() throws Exception {
        AdServer.start(System.out);
        AdServer.clearHits();
        host = Launcher.startHost("vast", false).get();
        ad = Launcher.show(host);
        video = (VideoView) Launcher.find(content(ad), view -> view instanceof VideoView);
    }

    @Test
    public void videoPlaysToItsEndCardAndCloses() throws Exception {
        // The video file request is checked without waiting, so it must already be recorded when
        // show returns.
        assertTrue(AdServer.hits().contains("GET cdn.sampleads.example/files/video.mp4"));
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/vast-impression")));

        Launcher.completeVideo(video);
        // The end card must be in the content as soon as completeVideo returns, before any
        // settle().
        assertTrue(Launcher.find(content(ad), view -> view instanceof EndCardView) != null);
        findByText(content(ad), "Close").performClick();

        assertTrue(await(() -> host.events.contains("onClosed")));
        assertEquals(Arrays.asList("onLoaded(VastPreparedAd)", "onOpened", "onClosed"), host.events);
        assertTrue(ad.isFinishing());
        // The lifetime-events post is awaited only after close, so it may arrive after the
        // activity starts finishing.
        assertTrue(await(() -> AdServer.hits().contains("POST api.ads-sdk.example/Vast/lifetimeevents.php")));
    }

    @Test
    public void skipShowsOnlyAfterTheSkipOffsetAndLeadsToTheEndCard() throws Exception {
        // The skip button exists from the start and is found by its "Skip" text; it must stay GONE
        // at 4 000 ms of play and turn VISIBLE by 5 000 ms.
        View skip = Launcher.find(content(ad), view -> view instanceof Button && "Skip".contentEquals(((Button) view).getText()));
        Launcher.playTo(video, 4000);
        Launcher.settle();
        assertEquals(View.GONE, skip.getVisibility());

        Launcher.playTo(video, 5000);
        Launcher.settle();
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Skipping must show the end card at once and fire its view beacon.
        skip.performClick();

        assertTrue(Launcher.find(content(ad), view -> view instanceof EndCardView) != null);
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/endcard-view")));
    }

    @Test
    public void aTapOnTheVideoOpensItsClickThroughAndIsReportedAsAClick() throws Exception {
        // A click on the VideoView must open the click-through URL and fire both the click and the
        // custom-click beacon, in any order.
        video.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.sampleads.example/video-landing", opened.getDataString());
        assertTrue(await(() -> AdServer.hits().containsAll(Arrays.asList(
                "GET api.adnetwork.example/beacon/vast-click", "GET api.adnetwork.example/beacon/vast-custom-click"))));
        assertTrue(await(() -> host.events.contains("onLeaveApplication")));
        // The host sees onClicked then onLeaveApplication, with no onClosed.
        assertEquals(Arrays.asList("onLoaded(VastPreparedAd)", "onOpened", "onClicked", "onLeaveApplication"), host.events);
    }
}
