/*
 * Turns the launch intent's extras into SDK setup and a single ad load, then acts as the listener
 * for whichever format it loaded. onCreate can switch on test mode, initialises the SDK with the
 * fixed key and id, and passes the format extra to load. Every callback goes through record, which
 * logs it and appends it to events. onLoaded also keeps the prepared ad for a later show(), and
 * formats that live in the host's screen or need a handle are kept in ad.
 */
package com.example.host;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.airpush.AirPush;
import com.airpush.Ap360Banner;
import com.airpush.ApBanner;
import com.airpush.ApInterstitial;
import com.airpush.ApLanding;
import com.airpush.ApOverlay;
import com.airpush.ApSmartWall;
import com.airpush.ApVast;
import com.airpush.ApWidget;
import com.airpush.IAirPushAdListener;
import com.airpush.IAirPushPreparedAd;
import com.ap.gdpr.ApGdpr;
import com.ap.gdpr.android.ConsentBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The example host app: it initialises the SDK and loads the ad format it is asked for. Each
 * listener callback is logged and kept in {@link #events}; the loaded ad is kept for show().
 */
public class HostActivity extends Activity implements IAirPushAdListener {
    public static final String EXTRA_FORMAT = "format";
    public static final String EXTRA_TEST_MODE = "test";
    public static final String EXTRA_PLACEMENT = "placement";
    public static final String API_KEY = "example-api-key";
    public static final String APP_ID = "example-app-id";
    private static final String TAG = "HostActivity";

    /**
     * Shared by reference with HostAgreement, so consent answers and listener callbacks land in
     * one list, in the order they arrive.
     */
    public final List<String> events = new ArrayList<>();
    public IAirPushPreparedAd preparedAd;
    /** The format object the host created, kept as an app keeps its banner. */
    public Object ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to false when absent, and test mode is switched on before init runs.
        if (getIntent().getBooleanExtra(EXTRA_TEST_MODE, false)) AirPush.enableTestMode();
        AirPush.init(this, API_KEY, APP_ID);
        load(getIntent().getStringExtra(EXTRA_FORMAT));
    }

    /** Loads one ad of the given format; "init" loads nothing. */
    public void load(String format) {
        // A push arrives later as a broadcast to the SDK's receiver: the host loads nothing.
        if (format == null || format.equals("init") || format.equals("push")) return;
        // The early return above keeps null out of this switch, where a null String would throw
        // NullPointerException.
        switch (format) {
            case "landing":
                ApLanding landing = new ApLanding(this);
                landing.setEventsListener(this);
                landing.load();
                break;
            case "interstitial":
                ApInterstitial interstitial = new ApInterstitial(this);
                interstitial.setEventsListener(this);
                interstitial.load();
                break;
            case "vast":
                ApVast vast = new ApVast(this);
                vast.setEventsListener(this);
                vast.load();
                break;
            case "banner":
                ApBanner banner = new ApBanner(this);
                banner.setSize(320, 50);
                banner.setEventsListener(this);
                // A fresh RelativeLayout replaces the whole content view, so the 320 by 50 banner
                // shows inside the host's own screen.
                RelativeLayout root = new RelativeLayout(this);
                root.addView(banner);
                setContentView(root);
                ad = banner;
                banner.load();
                break;
            case "banner360":
                // The placement extra defaults to 1 when the intent carries none.
                Ap360Banner banner360 = new Ap360Banner(this, getIntent().getIntExtra(EXTRA_PLACEMENT, 1));
                banner360.setEventsListener(this);
                ad = banner360;
                banner360.load();
                break;
            case "overlay":
                ApOverlay overlay = new ApOverlay(this);
                overlay.setEventsListener(this);
                overlay.load();
                break;
            case "widget":
                ApWidget widget = new ApWidget(this);
                // The widget gets a fixed show position of x 100, y 300 before it loads.
                widget.setShowPosition(new Point(100, 300));
                widget.setEventsListener(this);
                ad = widget;
                widget.load();
                break;
            case "consent":
                // Consent uses no listener and no load: the library is initialised, the agreement
                // is registered with the shared events list, and the box is shown at once.
                ApGdpr.init(this);
                ApGdpr.registerAgreement(new HostAgreement(events));
                ConsentBox consentBox = new ConsentBox(this);
                ad = consentBox;
                consentBox.show();
                break;
            case "smartwall":
                ApSmartWall smartWall = new ApSmartWall(this);
                smartWall.setEventsListener(this);
                smartWall.load();
                break;
            default:
                throw new IllegalArgumentException("Unknown format: " + format);
        }
    }

    /**
     * Every callback is logged at info level under TAG and then appended, so events keeps their
     * order.
     */
    private void record(String event) {
        Log.i(TAG, event);
        events.add(event);
    }

    @Override
    public void onLoaded(IAirPushPreparedAd preparedAd) {
        // Stored before recording, so a later onLoaded replaces the earlier prepared ad.
        this.preparedAd = preparedAd;
        record("onLoaded(" + preparedAd.getClass().getSimpleName() + ")");
    }

    @Override
    public void onOpened() {
        record("onOpened");
    }

    @Override
    public void onClicked() {
        record("onClicked");
    }

    @Override
    public void onLeaveApplication() {
        record("onLeaveApplication");
    }

    @Override
    public void onClosed() {
        record("onClosed");
    }

    @Override
    public void onFailed(String message) {
        // The message is concatenated as given, so a null message is recorded as "onFailed(null)".
        record("onFailed(" + message + ")");
    }
}
