package com.airpush;

import static com.example.host.Launcher.await;
import static com.example.host.Launcher.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.example.host.HostActivity;
import com.example.host.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private HostActivity host;
    private ApWidget widget;

    @Before
    public void showWidget() throws Exception {
        AdServer.start(System.out);
        // The flag is static, so it lasts across tests in one JVM; without this reset, every test
        // after the first would get "Widget already showed".
        ApWidget.isAlreadyShowed().set(false);
        host = Launcher.startHost("widget", false).get();
        widget = (ApWidget) host.ad;
        Launcher.show(host);
        Launcher.settle();
    }

    @Test
    public void aTapOnTheIconOpensTheAdWhichCloses() throws Exception {
        View icon = Launcher.floatingWindow(host);
        assertTrue(icon instanceof AdIconView);
        Launcher.tapFloating(icon);
        Launcher.settle();
        // The tap removes the icon's window, and a started activity follows.
        assertEquals(null, Launcher.floatingWindow(host));

        // The tap only records an intent; launch turns the next started intent into a running
        // activity.
        Activity ad = Launcher.launch(Launcher.nextStartedActivity());
        assertTrue(ad.getIntent().getSerializableExtra("controller") instanceof InterstitialController);
        Launcher.settle();
        Launcher.findByText(content(ad), "Close").performClick();
        Launcher.settle();
        assertEquals(Arrays.asList("onLoaded(WidgetCallback)", "onOpened", "onClosed"), host.events);
    }

    @Test
    public void anIconTakenOutOfItsWindowPulsesNoMore() throws Exception {
        AdIconView icon = (AdIconView) Launcher.floatingWindow(host);
        // While attached, the icon keeps pending messages or callbacks; removing its view must
        // clear them all.
        assertTrue(icon.handler.hasMessagesOrCallbacks());
        host.getWindowManager().removeViewImmediate(icon);
        assertFalse(icon.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void dismissRemovesTheIcon() throws Exception {
        widget.dismiss();
        Launcher.settle();
        assertEquals(null, Launcher.floatingWindow(host));
        assertEquals(Arrays.asList("onLoaded(WidgetCallback)", "onClosed"), host.events);
    }

    @Test
    public void aSecondLoadFailsUntilTheWidgetIsDismissed() throws Exception {
        widget.load();
        // This is checked right after load without awaiting, so the failure is reported by the
        // time load returns.
        assertEquals(Arrays.asList("onLoaded(WidgetCallback)", "onFailed(Widget already showed)"), host.events);
        widget.dismiss();
        widget.load();
        // A lastIndexOf above 0 means a second onLoaded, after the first at index 0.
        assertTrue(await(() -> host.events.lastIndexOf("onLoaded(WidgetCallback)") > 0));
    }
}
