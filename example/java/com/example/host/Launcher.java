package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.airpush.AirPush;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.AdServer;

/**
 * Runs the example host under Robolectric, the Android host here, for the format named on the
 * command line ({@code example/run <format> [test]}), against the stand-in ad server, and prints
 * what happens line by line. It does the host's part: it starts the host activity, launches the
 * activities the SDK asks for, idles the loopers and, where the ad shows a web page, plays the
 * web view (fetches the page and reports it loaded). Its helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private HostActivity host;
    private int printed;

    public static void main(String[] args) {
        System.setProperty("launcher.args", String.join(" ", args));
        Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty("launcher.args", "init").split(" ");
        String format = args[0];
        AdServer.start(System.out);
        host = startHost(format, args.length > 1 && args[1].equals("test")).get();

        System.out.println("SDK initialised: " + AirPush.isInited());
        System.out.println("api key: " + AirPush.getApiKey());
        System.out.println("app id: " + AirPush.getAppId());
        System.out.println("test mode: " + AirPush.isTestModeEnabled());
        if (format.equals("init")) return;

        await(() -> !host.events.isEmpty());
        printEvents();
        if (host.preparedAd == null) return;

        Activity ad = show(host);
        settle();
        printEvents();
        System.out.println("on screen:\n" + tree(content(ad)));

        loadPages(content(ad));
        settle();
        printEvents();

        VideoView video = (VideoView) find(content(ad), view -> view instanceof VideoView);
        if (video != null) {
            playTo(video, 6000);
            settle();
            System.out.println("on screen:\n" + tree(content(ad)));
            completeVideo(video);
            settle();
            printEvents();
            System.out.println("on screen:\n" + tree(content(ad)));
        }

        View close = findByText(content(ad), "Close");
        if (close != null) {
            System.out.println("tap " + close.getClass().getSimpleName() + " \"Close\"");
            close.performClick();
        } else {
            System.out.println("press back");
            ad.onBackPressed();
        }
        settle();
        printEvents();
        System.out.println("activity finished: " + ad.isFinishing());
    }

    private void printEvents() {
        for (; printed < host.events.size(); printed++) {
            System.out.println("listener: " + host.events.get(printed));
        }
    }

    /**
     * Starts the host app's activity for a format on a device like a real one: it has an
     * ANDROID_ID (the SDK names its cache after it) and its Wi-Fi network has a type name.
     */
    public static ActivityController<HostActivity> startHost(String format, boolean testMode) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra(HostActivity.EXTRA_FORMAT, format)
                .putExtra(HostActivity.EXTRA_TEST_MODE, testMode);
        return Robolectric.buildActivity(HostActivity.class, intent).setup();
    }

    /** Shows the ad the host loaded and launches the activity it asks for. */
    public static Activity show(HostActivity host) throws Exception {
        await(() -> host.preparedAd != null);
        System.out.println("show()");
        host.preparedAd.show();
        return launch(nextStartedActivity());
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Lets half a second pass, on the main looper's clock too, so background work and its replies
     * land and the tasks the app posted for that time run.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The next activity the app asked to start, printed with what its intent carries. */
    public static Intent nextStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StringBuilder line = new StringBuilder("started: ").append(intent.getComponent() != null
                ? intent.getComponent().getShortClassName() : intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                line.append(' ').append(key).append('=').append(value == null ? null : value.getClass().getSimpleName());
            }
        }
        System.out.println(line);
        return intent;
    }

    /**
     * Launches the activity an intent names, as the system would: when it asks for landscape, the
     * device turns and the activity is created again.
     */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        int requested = controller.get().getRequestedOrientation();
        boolean landscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        if (landscape && controller.get().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            System.out.println("device: turns to landscape, as the activity asked");
            RuntimeEnvironment.setQualifiers("+land");
            controller.configurationChange();
        }
        return controller.get();
    }

    /** Plays the device's media player: the stand-in's video is 30 s long and has played to the position. */
    public static void playTo(VideoView video, int positionMs) {
        shadowOf(video).setDuration(30000);
        video.seekTo(positionMs);
        System.out.println("video: playing at " + positionMs / 1000 + " s of 30 s");
    }

    /** Plays the device's media player reaching the end of the video. */
    public static void completeVideo(VideoView video) {
        System.out.println("video: completed");
        shadowOf(video).getOnCompletionListener().onCompletion(null);
    }

    public static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Plays the web views under the root: fetches each page they were given and reports it loaded. */
    public static void loadPages(View root) throws Exception {
        if (root instanceof WebView) {
            WebView webView = (WebView) root;
            ShadowWebView shadow = shadowOf(webView);
            String url = shadow.getLastLoadedUrl();
            if (url != null) {
                HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = page.getInputStream()) {
                    System.out.println("web view: loaded " + url + " (" + page.getResponseCode() + ", " + in.readAllBytes().length + " bytes)");
                }
                shadow.getWebViewClient().onPageFinished(webView, url);
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) loadPages(group.getChildAt(i));
        }
    }

    /** The first view showing the text, or described by it for accessibility. */
    public static View findByText(View root, String text) {
        return find(root, view -> text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The first view under the root, in tree order, that the test accepts. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Plays a user's tap on a link in a web view: a touch, then the navigation it starts. */
    public static void tapLink(WebView webView, String url) {
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        System.out.println("web view: tapped link " + url);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /** The view tree: class names, texts, and what each web view was given. */
    public static String tree(View root) {
        StringBuilder out = new StringBuilder();
        tree(root, "  ", out);
        return out.toString();
    }

    private static void tree(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        if (view.getContentDescription() != null) out.append(" (").append(view.getContentDescription()).append(')');
        if (view instanceof WebView) {
            ShadowWebView shadow = shadowOf((WebView) view);
            if (shadow.getLastLoadedUrl() != null) out.append(" url=").append(shadow.getLastLoadedUrl());
            if (shadow.getLastLoadData() != null) out.append(" html=").append(shadow.getLastLoadData().data);
            if (shadow.getLastLoadDataWithBaseURL() != null) out.append(" html=").append(shadow.getLastLoadDataWithBaseURL().data);
        }
        if (view.getVisibility() != View.VISIBLE) out.append(" (not visible)");
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ", out);
        }
    }
}
