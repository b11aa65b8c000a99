package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.airpush.AdChoicesView;
import com.airpush.AirPush;
import com.airpush.ApReceiver;
import com.ap.gdpr.ApGdpr;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.AdServer;

/**
 * Runs the example host under Robolectric, the Android host here, for the format named on the
 * command line ({@code example/run <format> [placement] [test] [vpaid]}), against the stand-in ad
 * server, and prints what happens line by line. It does the host's part: it starts the host activity, launches the
 * activities the SDK asks for, idles the loopers and, where the ad shows a web page, plays the
 * web view (fetches the page and reports it loaded). Its helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private HostActivity host;
    private int printed;

    public static void main(String[] args) {
        // JUnitCore runs the test method with no arguments, so the command line reaches run()
        // through this property, joined with spaces and split again there.
        System.setProperty("launcher.args", String.join(" ", args));
        Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // Exit status is 0 only when the test passed. Each failure's trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty("launcher.args", "init").split(" ");
        String format = args[0];
        boolean testMode = false;
        int placement = 1;
        // Every later word is "test", "vpaid" or a placement number; any other word makes parseInt
        // throw. All are handled before the host starts, so the VPAID answer is set before any ad
        // request.
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("test")) testMode = true;
            else if (args[i].equals("vpaid")) AdServer.answer("vast", "vast-vpaid");
            else placement = Integer.parseInt(args[i]);
        }
        AdServer.start(System.out);
        host = startHost(format, testMode, placement).get();

        System.out.println("SDK initialised: " + AirPush.isInited());
        System.out.println("api key: " + AirPush.getApiKey());
        System.out.println("app id: " + AirPush.getAppId());
        System.out.println("test mode: " + AirPush.isTestModeEnabled());
        if (format.equals("init")) return;
        if (format.equals("push")) {
            push(new Intent(RuntimeEnvironment.getApplication(), ApReceiver.class)
                    .putExtra("title", "Sample App").putExtra("text", "Try the sample app today")
                    .putExtra("url", "https://www.sampleads.example/push-landing")
                    .putExtra("adimage", "https://cdn.sampleads.example/files/icon.png"));
            push(new Intent(RuntimeEnvironment.getApplication(), ApReceiver.class).putExtra("title", "no ad here"));
            return;
        }
        if (format.equals("consent")) {
            consent();
            return;
        }

        // Waits at most ten seconds for the first listener call. If none comes, preparedAd is null
        // and the run stops below.
        await(() -> !host.events.isEmpty());
        printEvents();
        if (host.preparedAd == null) return;

        Activity ad = show(host);
        settle();
        printEvents();
        View icon = floatingWindow(host);
        if (icon != null) {
            // The ad floats in a window of its own over the host; the user taps it.
            System.out.println("floating window:\n" + tree(icon));
            tapFloating(icon);
            settle();
            ad = launch(nextStartedActivity());
            settle();
            printEvents();
        }
        System.out.println("on screen:\n" + tree(content(ad)));

        // Pages are fetched here, so tapAd can later find links in them.
        loadPages(content(ad));
        settle();
        printEvents();
        // A VPAID ad ends the run here: its page plays the whole ad, click and end included.
        if (playVpaid(content(ad))) {
            System.out.println("activity finished: " + ad.isFinishing());
            return;
        }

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
        // show() returned the host, so the ad sits in the host's own screen.
        if (ad == host) {
            // A banner in the host's screen: the user taps it, and after its refresh time a new ad
            // takes its place.
            tapAd(content(ad));
            settle();
            printEvents();
            System.out.println("refresh time passes");
            // Only the main looper's clock moves by 45 s; no real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
            settle();
            loadPages(content(ad));
            settle();
            printEvents();
        }

        // Waits up to three seconds for a "Close" control. Without one, the back button closes the
        // ad.
        View close = awaitText(content(ad), "Close");
        System.out.println("on screen:\n" + tree(content(ad)));
        if (close != null) {
            System.out.println("tap " + close.getClass().getSimpleName() + " \"Close\"");
            close.performClick();
        } else {
            System.out.println("press back");
            ad.onBackPressed();
        }
        settle();
        printEvents();
        if (ad != host) System.out.println("activity finished: " + ad.isFinishing());
    }

    /** Delivers a broadcast to the SDK's receiver, as the system would, and prints the notifications. */
    private void push(Intent broadcast) throws InterruptedException {
        System.out.println("broadcast to ApReceiver: " + broadcast.getExtras());
        // Counting first lets the loop stop as soon as a notification is posted, after at most
        // four settles (about two seconds). A broadcast that posts nothing waits all four.
        int before = notifications().size();
        // Called directly on a new receiver rather than sent, so it runs at once on this thread.
        new ApReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
        for (int i = 0; i < 4 && notifications().size() == before; i++) settle();
        System.out.println("notifications posted: " + notifications().size());
        for (Notification notification : notifications()) {
            System.out.println("  title: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ", text: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + ", layout: " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(notification.contentView.getLayoutId())
                    + ", tap opens: " + shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        }
    }

    public static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The consent box: it shows once its page has loaded, and the user agrees. */
    private void consent() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            System.out.println("no consent box: consent is not required here");
            return;
        }
        // A dialog's views are in no activity's content, so the box is walked from its window's
        // decor view.
        View box = dialog.getWindow().getDecorView();
        System.out.println("consent box:\n" + tree(box));
        loadPages(box);
        settle();
        System.out.println("consent box:\n" + tree(box));
        System.out.println("tap Agree");
        findByText(box, "Agree").performClick();
        settle();
        printEvents();
        System.out.println("consent box showing: " + dialog.isShowing());
        System.out.println("status for " + HostAgreement.CONSENT_TYPE + ": "
                + ApGdpr.getStatusForConsent(HostAgreement.SDK_ID, HostAgreement.CONSENT_TYPE).getStatus());
    }

    private void printEvents() {
        // printed keeps its place across calls, so each event prints once.
        for (; printed < host.events.size(); printed++) {
            System.out.println("listener: " + host.events.get(printed));
        }
    }

    /**
     * Starts the host app's activity for a format on a device like a real one: it has an
     * ANDROID_ID (the SDK names its cache after it) and its Wi-Fi network has a type name.
     */
    public static ActivityController<HostActivity> startHost(String format, boolean testMode) {
        return startHost(format, testMode, 1);
    }

    /** Starts the host for a format; a 360 banner asks for the given placement. */
    public static ActivityController<HostActivity> startHost(String format, boolean testMode, int placement) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // NetworkInfo.getTypeName() returns this field; setting it by reflection makes the Wi-Fi
        // network report "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra(HostActivity.EXTRA_FORMAT, format)
                .putExtra(HostActivity.EXTRA_TEST_MODE, testMode)
                .putExtra(HostActivity.EXTRA_PLACEMENT, placement);
        // setup() takes the activity through create, start, resume and visible. Window focus is
        // then given, as on a device.
        return Robolectric.buildActivity(HostActivity.class, intent).setup().windowFocusChanged(true);
    }

    /**
     * Shows the ad the host loaded and launches the activity it asks for; an ad shown inside the
     * host's own screen (a banner) gives the host.
     */
    public static Activity show(HostActivity host) throws Exception {
        await(() -> host.preparedAd != null);
        System.out.println("show()");
        host.preparedAd.show();
        // Peeks without taking the intent, so launch() still receives it. No started activity
        // means the ad shows inside the host.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) return host;
        return launch(nextStartedActivity());
    }

    /**
     * The view the app put in a window of its own over the activity, if there is one (activities'
     * and dialogs' windows hold a decor view).
     */
    public static View floatingWindow(Activity activity) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            // Apps cannot name the DecorView class, so it is matched by simple name; the first
            // other view is returned.
            if (!view.getClass().getSimpleName().equals("DecorView")) return view;
        }
        return null;
    }

    /** A user's quick tap on a floating view, at the middle of its window. */
    public static void tapFloating(View view) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        // The middle of the window from its layout params: x 100 and width 120 give 160.
        float x = params.x + params.width / 2f;
        float y = params.y + params.height / 2f;
        long now = SystemClock.uptimeMillis();
        System.out.println("tap " + view.getClass().getSimpleName());
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so it counts as a
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Timed on the wall clock. Each pass runs due main-looper tasks, checks the condition,
        // then sleeps 20 ms so background threads move on. On timeout it returns false and fails
        // nothing.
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
        // Real time passes first, so background replies arrive while the looper keeps idling. Then
        // the looper's clock moves 500 ms, so delayed posts for that time run.
        await(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The next activity the app asked to start, printed with what its intent carries. */
    public static Intent nextStartedActivity() {
        // Takes the intent off the queue, so it is not returned twice.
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
        // The intent must name a component whose class is an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        int requested = controller.get().getRequestedOrientation();
        boolean landscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        if (landscape && controller.get().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            System.out.println("device: turns to landscape, as the activity asked");
            // The qualifier stays for the rest of the run, so later activities also start in
            // landscape.
            RuntimeEnvironment.setQualifiers("+land");
            // The new activity's window shows, as the system shows it.
            controller.configurationChange().visible().windowFocusChanged(true);
        }
        // Read after the change, since the configuration change can put a new instance in the
        // controller.
        return controller.get();
    }

    /** Plays the device's media player: the stand-in's video is 30 s long and has played to the position. */
    public static void playTo(VideoView video, int positionMs) {
        shadowOf(video).setDuration(30000);
        video.seekTo(positionMs);
        // Integer division: 6000 ms prints as 6 s.
        System.out.println("video: playing at " + positionMs / 1000 + " s of 30 s");
    }

    /** Plays the device's media player reaching the end of the video. */
    public static void completeVideo(VideoView video) {
        System.out.println("video: completed");
        // The listener is handed null for the player, so it must not use its argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
    }

    public static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The HTML each web view was given, filled by loadPages and read by tapAd. Entries stay for
     * the whole process.
     */
    private static final Map<WebView, String> PAGES = new HashMap<>();

    /**
     * The user taps the ad: the first link of its page, where it is a web page (an MRAID page's
     * link calls its bridge, as the page's script would), or else the first view of the ad that
     * takes clicks.
     */
    public static void tapAd(View root) throws Exception {
        WebView webView = (WebView) find(root, view -> view instanceof WebView);
        // With no web view, or one whose page was never fetched, the page is empty and the tap
        // falls to a clickable view.
        String page = webView != null ? PAGES.getOrDefault(webView, "") : "";
        // The first quoted href with no "#" in it: href="/offer" gives /offer, while href="#top"
        // is passed over.
        Matcher link = Pattern.compile("href=['\"]([^'\"#]+)['\"]").matcher(page);
        // Only single-quoted arguments match, as in mraid.open('/offer').
        Matcher mraidOpen = Pattern.compile("mraid\\.open\\('([^']+)'\\)").matcher(page);
        if (link.find()) {
            tapLink(webView, link.group(1));
        } else if (mraidOpen.find()) {
            callBridge(webView, "native_js", "open", mraidOpen.group(1));
        } else {
            // Views with a content description, and anything inside the AdChoices view, are left
            // out. The creative is the first other clickable view in tree order.
            View creative = find(root, view -> view.hasOnClickListeners() && view.getContentDescription() == null
                    && !inside(view, AdChoicesView.class));
            if (creative == null) return;
            System.out.println("tap " + creative.getClass().getSimpleName());
            creative.performClick();
        }
    }

    /** Calls a method of the object a web view's page reaches under the name, as the page's script would. */
    public static void callBridge(WebView webView, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        System.out.println("page script: " + name + "." + method + Arrays.toString(args));
        // Matched by name and argument count only. Among overloads with the same count, the first
        // one getMethods lists wins. Arguments must fit its parameter types as given.
        for (Method candidate : bridge.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                // The bridge's class need not be public, and invoking through a non-public class
                // would otherwise throw IllegalAccessException.
                candidate.setAccessible(true);
                candidate.invoke(bridge, args);
                return;
            }
        }
        throw new NoSuchMethodException(name + "." + method);
    }

    /**
     * Plays the script of a VPAID page under the root, if there is one: the page has loaded, then
     * its ad loads, starts, is seen, the user taps it, and its video ends. Prints the scripts the
     * SDK runs in the page; the page calls nothing more once the SDK has destroyed it.
     */
    private boolean playVpaid(View root) throws Exception {
        WebView page = (WebView) find(root, view -> view instanceof WebView
                && shadowOf((WebView) view).getJavascriptInterface("vpaidNative") != null);
        if (page == null) return false;
        // Each row is a bridge method name followed by its arguments, played in this order.
        Object[][] calls = {{"onLoaded"}, {"eventReceived", "AdLoaded"}, {"eventReceived", "AdStarted"},
                {"eventReceived", "AdImpression"}, {"adClicked", "https://www.sampleads.example/video-landing", "", true},
                {"eventReceived", "AdVideoComplete"}};
        String script = null;
        for (Object[] call : calls) {
            if (shadowOf(page).wasDestroyCalled()) {
                System.out.println("web view: destroyed by the SDK");
                break;
            }
            callBridge(page, "vpaidNative", (String) call[0], Arrays.copyOfRange(call, 1, call.length));
            settle();
            String last = shadowOf(page).getLastEvaluatedJavascript();
            // Printed only when the last script differs from the one printed before.
            if (last != null && !last.equals(script)) System.out.println("SDK ran in the page: " + (script = last));
            printEvents();
        }
        return true;
    }

    private static boolean inside(View view, Class<?> type) {
        // The top view's parent is the view root, not a View, so the walk goes through ViewParent
        // until null.
        for (Object parent = view.getParent(); parent != null; parent = ((android.view.ViewParent) parent).getParent()) {
            if (type.isInstance(parent)) return true;
        }
        return false;
    }

    /** Plays the web views under the root: fetches each page they were given and reports it loaded. */
    public static void loadPages(View root) throws Exception {
        // A WebView is itself a ViewGroup. This branch comes first, so its own children are not
        // walked.
        if (root instanceof WebView) {
            WebView webView = (WebView) root;
            ShadowWebView shadow = shadowOf(webView);
            String url = shadow.getLastLoadedUrl();
            if (url != null) {
                // A real HTTP request. An error status makes getInputStream throw, which ends the
                // caller with an exception.
                HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = page.getInputStream()) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    PAGES.put(webView, html);
                    System.out.println("web view: loaded " + url + " (" + page.getResponseCode() + ", " + html.length() + " bytes)");
                }
                shadow.getWebViewClient().onPageFinished(webView, url);
            } else if (shadow.getLastLoadDataWithBaseURL() != null) {
                PAGES.put(webView, shadow.getLastLoadDataWithBaseURL().data);
                System.out.println("web view: loaded the HTML it was given");
                shadow.getWebViewClient().onPageFinished(webView, "about:blank");
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) loadPages(group.getChildAt(i));
        }
    }

    /** Lets time pass, for at most three seconds, until a view shows the text; null if none does. */
    public static View awaitText(View root, String text) throws InterruptedException {
        // At most six settles: three seconds of wall time and of looper time. It stops once the
        // text shows.
        for (int i = 0; i < 6 && findByText(root, text) == null; i++) settle();
        return findByText(root, text);
    }

    /** The first shown view showing the text, or described by it for accessibility. */
    public static View findByText(View root, String text) {
        // A view with no description compares as the text "null". contentEquals lets styled text
        // match by its characters.
        return find(root, view -> visible(view) && (text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())));
    }

    private static boolean visible(View view) {
        // A view counts as shown only if it and every View ancestor are VISIBLE. The walk stops at
        // the first non-View parent.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getVisibility() != View.VISIBLE) return false;
        }
        return true;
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
        // The touch reaches the web view and the ad view around it.
        for (View touched : new View[]{(View) webView.getParent(), webView}) {
            // Down and up at (10, 10) with zero times, first on the parent, which must be a View,
            // then on the web view.
            touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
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
            if (shadow.getLastLoadDataWithBaseURL() != null) {
                if (shadow.getLastLoadDataWithBaseURL().baseUrl != null) out.append(" base=").append(shadow.getLastLoadDataWithBaseURL().baseUrl);
                out.append(" html=").append(shadow.getLastLoadDataWithBaseURL().data);
            }
            // The shadow keeps its bridges in this private field, read by reflection to list every
            // name.
            Map<String, Object> bridges = ReflectionHelpers.getField(shadow, "javascriptInterfaces");
            for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
                out.append(" bridge ").append(bridge.getKey()).append('=').append(bridge.getValue().getClass().getSimpleName());
            }
            String script = shadow.getLastEvaluatedJavascript();
            // Scripts over 80 characters are cut: a 100-character script prints its first 80 and
            // "...".
            if (script != null) out.append(" last script=").append(script.length() > 80 ? script.substring(0, 80) + "..." : script);
        }
        if (view.getVisibility() != View.VISIBLE) out.append(" (not visible)");
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ", out);
        }
    }
}
