/*
 * Runs the "interstitial" host's ad from show to close. The activity that show returns must carry
 * an InterstitialAdWrapper in its "controller" extra; after its pages load, AdServer must receive
 * the mraid post with event 90, and tapping Close must finish the activity and give the host
 * onLoaded, onOpened and onClosed in that order.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void mraidInterstitialIsShownTrackedAndClosed() throws Exception {
        AdServer.start(System.out);
        HostActivity host = Launcher.startHost("interstitial", false).get();
        Activity ad = Launcher.show(host);
        assertTrue(ad.getIntent().getSerializableExtra("controller") instanceof InterstitialAdWrapper);

        Launcher.loadPages(content(ad));
        assertTrue(await(() -> AdServer.hits().contains("POST api.adserver.example/track/mraid?event=90")));

        Launcher.settle();
        Launcher.findByText(content(ad), "Close").performClick();
        // onClosed is awaited first because the whole-list compare after it needs the callback to
        // have arrived.
        assertTrue(await(() -> host.events.contains("onClosed")));
        assertEquals(Arrays.asList("onLoaded(PreparedAdShower)", "onOpened", "onClosed"), host.events);
        assertTrue(ad.isFinishing());
    }
}
