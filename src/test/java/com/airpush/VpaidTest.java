package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.callBridge;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class VpaidTest {

    @After
    public void serveTheVideoAgain() {
        // Passing null removes the override, so "vast" requests are served vast's own data file
        // again.
        AdServer.answer("vast", null);
    }

    @Test
    public void thePageStartsTheAdWhichEndsAsAVideoAndReportsItsClick() throws Exception {
        AdServer.start(System.out);
        AdServer.answer("vast", "vast-vpaid");
        HostActivity host = Launcher.startHost("vast", false).get();
        Activity ad = Launcher.show(host);
        WebView page = (WebView) Launcher.find(content(ad), view -> view instanceof VpaidWebView);
        // Relative asset names in the loaded creative resolve against this base URL, so it must be
        // the files directory.
        assertEquals("https://cdn.sampleads.example/files/", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);

        callBridge(page, "vpaidNative", "onLoaded");
        Launcher.settle();
        // The expected initAd call embeds the AdParameters CDATA of the same data file the server
        // answers with. It is JSON-quoted, and the non-greedy group stops at the first ]]>.
        Matcher params = Pattern.compile("<AdParameters><!\\[CDATA\\[(.*?)]]>")
                .matcher(new String(Files.readAllBytes(Paths.get("stubs/server/ads/vast-vpaid.xml"))));
        assertTrue(params.find());
        assertEquals("vpaid.initAd(width, height, \"normal\", -1, {AdParameters: " + JSONObject.quote(params.group(1)) + "}, oEnvVars);",
                shadowOf(page).getLastEvaluatedJavascript());
        callBridge(page, "vpaidNative", "eventReceived", "AdLoaded");
        Launcher.settle();
        assertEquals("vpaid.startAd();", shadowOf(page).getLastEvaluatedJavascript());

        callBridge(page, "vpaidNative", "eventReceived", "AdVideoComplete");
        Launcher.settle();
        assertTrue(Launcher.find(content(ad), view -> view instanceof EndCardView) != null);
        assertTrue(Launcher.findByText(content(ad), "Close") != null);

        callBridge(page, "vpaidNative", "adClicked", "https://www.sampleads.example/video-landing", "", true);
        assertTrue(await(() -> host.events.contains("onClicked")));
        assertEquals("https://www.sampleads.example/video-landing",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The order matters: onLoaded comes first, and onLeaveApplication follows the click.
        assertEquals(Arrays.asList("onLoaded(VastPreparedAd)", "onOpened", "onClicked", "onLeaveApplication"), host.events);
        assertTrue(await(() -> AdServer.hits().contains("GET api.adnetwork.example/beacon/vast-click")));
        Launcher.settle();
        // Awaiting the beacon only shows it arrived; settling and then counting checks that the
        // click is reported exactly once.
        assertEquals(1, AdServer.hits().stream().filter("GET api.adnetwork.example/beacon/vast-click"::equals).count());
    }
}
