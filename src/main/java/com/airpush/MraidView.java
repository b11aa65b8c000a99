/*
 * Hosts an MRAID creative in a WebView and bridges its calls to native code. The constructor sets
 * up the WebView, registers a bridge as native_js on API 17 and later, and queues scripts that
 * push state, placement type, sizes, positions and supported features into the page's mraid
 * object. Every script goes through executeJs, which only posts it, so none of it runs inside the
 * calling method. Viewability is worked out again after each attach, detach and visibility change
 * and is sent to the page.
 */
package com.airpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * WebView that hosts an MRAID creative and bridges its calls to native code.
 */
@Deprecated
public final class MraidView extends WebView {
    /**
     * Used by resolveUrl to check whether an installed app or a store page can handle an intent
     * link.
     */
    private PackageManager packageManager;
    /**
     * Native copy of the creative's expand properties, created in the constructor and changed in
     * place by setExpandProperties.
     */
    private ExpandProperties expandProperties;
    private String state;
    /**
     * Sent to the page as the mraid placement type in the constructor.
     */
    private String placementType;
    /**
     * Script that defines the page's mraid object, which injectMraid runs. It keeps properties in
     * closure variables and forwards close, open, expand, resize and similar requests to
     * native_js. Its setters copy only truthy fields, so setResizeProperties({offsetX:0}) leaves
     * offsetX at its old value.
     */
    private final String script = "(function(){var e,t,n,i,r,o,s,a,u,h,c,d,f,l,g=Array.prototype.slice;e={width:320,height:480,useCustomClose:!1,isModal:!1},o={allowOrientationChange:!0,forceOrientation:\"none\"},s={width:50,height:50,customClosePosition:\"top-right\",offsetX:0,offsetY:0,allowOffscreen:!0},a={x:0,y:0,width:0,height:0},u={width:0,height:0},h={x:0,y:0,width:0,height:0},c={width:0,height:0},n=\"inline\",d={sms:!1,tel:!1,calendar:!0,storePictures:!0,inlineVideo:!0},l={frequency:\"\",interval:0,expires:\"\",exceptionDates:\"\",daysInWeek:0,daysInMonth:0,daysInYear:0,weeksInMonth:0,monthsInYear:0},f={id:\"\",description:\"\",location:\"\",summary:\"\",start:\"\",end:\"\",status:\"\",transparency:\"\",recurrence:l,reminder:\"\"},i=\"loading\",r=!1,t={},this.mraid={getVersion:function(){return\"2.0\"},getState:function(){return i},isViewable:function(){return r},close:function(){return native_js.close()},open:function(e){return native_js.open(e)},expand:function(){return native_js.expand()},expand:function(e){return null==e||\"\"==e?native_js.expand():native_js.expand(e)},getOrientationProperties:function(){return o},getResizeProperties:function(){return s},getCurrentPosition:function(){return a},getMaxSize:function(){return u},getDefaultPosition:function(){return h},getScreenSize:function(){return c},resize:function(){return native_js.resize()},getPlacementType:function(){return n},getExpandProperties:function(){return e},setExpandProperties:function(t){return native_js.printJSLog(\"expand properties \"+t),t.width&&(e.width=t.width),t.height&&(e.height=t.height),t.useCustomClose&&(e.useCustomClose=t.useCustomClose),native_js.setExpandProperties(JSON.stringify(e))},useCustomClose:function(e){return native_js.useCustomClose(e)},addEventListener:function(e,n){return\"ready\"===e||\"stateChange\"===e||\"viewableChange\"===e||\"error\"===e||\"sizeChange\"===e?(native_js.printJSLog(\"adding event listener for \"+e),(t[e]||(t[e]=[])).push(n)):void 0},removeEventListener:function(){var e,n,i;return e=arguments[0],i=2<=arguments.length?g.call(arguments,1):[],t[e]&&i.length>0?t[e]=function(){var r,o,s,a;for(s=t[e],a=[],r=0,o=s.length;o>r;r++)n=s[r],n!==i[0]&&a.push(n);return a}():delete t[e]},triggerEvent:function(e){var n,o,s,a,u;if(native_js.printJSLog(\"triggerEvent : \"+e),t[e]){for(a=t[e],u=[],o=0,s=a.length;s>o;o++)n=a[o],\"ready\"===e&&n(),\"stateChange\"===e&&n(i),\"viewableChange\"===e?u.push(n(r)):u.push(void 0);return u}},triggerErrorEvent:function(e,n){var i,r,o,s,a;for(s=t.error,a=[],r=0,o=s.length;o>r;r++)i=s[r],a.push(i(e,n));return a},setState:function(e){return i=e,native_js.printJSLog(\"in setState : \"+i),mraid.triggerEvent(\"stateChange\")},setViewable:function(e){return r=e,mraid.triggerEvent(\"viewableChange\")},setOrientationProperties:function(e){return e.allowOrientationChange&&(o.allowOrientationChange=e.allowOrientationChange),e.forceOrientation&&(o.forceOrientation=e.forceOrientation),native_js.setOrientationProperties(JSON.stringify(o))},setResizeProperties:function(e){return e.width&&(s.width=e.width),e.height&&(s.height=e.height),e.customClosePosition&&(s.customClosePosition=e.customClosePosition),e.offsetX&&(s.offsetX=e.offsetX),e.offsetY&&(s.offsetY=e.offsetY),e.allowOffscreen&&(s.allowOffscreen=e.allowOffscreen),native_js.setResizeProperties(JSON.stringify(s))},setCurrentPosition:function(e){e.x&&(a.x=e.x),e.y&&(a.y=e.y),e.width&&(a.width=e.width),e.height&&(a.height=e.height)},setMaxSize:function(e){e.width&&(u.width=e.width),e.height&&(u.height=e.height)},setDefaultPosition:function(e){e.x&&(h.x=e.x),e.y&&(h.y=e.y),e.width&&(h.width=e.width),e.height&&(h.height=e.height)},setScreenSize:function(e){e.width&&(c.width=e.width),e.height&&(c.height=e.height)},supports:function(e){return d[e]},setSupportedFeatures:function(e){e.sms&&(d.sms=e.sms),e.tel&&(d.tel=e.tel),e.calendar&&(d.calendar=e.calendar),e.storePictures&&(d.storePictures=e.storePictures),e.inlineVideo&&(d.inlineVideo=e.inlineVideo)},createCalendarEvent:function(e){return e.id&&(f.id=e.id),e.description&&(f.description=e.description),e.location&&(f.location=e.location),e.summary&&(f.summary=e.summary),e.start&&(f.start=e.start),e.end&&(f.end=e.end),e.status&&(f.status=e.status),e.transparency&&(f.transparency=e.transparency),e.recurrence&&(f.recurrence=e.recurrence),e.reminder&&(f.reminder=e.reminder),native_js.createCalendarEvent(JSON.stringify(f))},playVideo:function(e){return native_js.playVideo(e)},storePicture:function(e,t){return native_js.storePicture(e,t)},setPlacementType:function(e){return n=e},showDialer:function(e){return native_js.showDialer(e)},sendSms:function(e,t){return native_js.sendSms(e,t)},downloadApp:function(e){return native_js.downloadApp(e)},showLocation:function(e,t){return native_js.showLocation(e,t)}}}).call(this);";

    AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; together with visibility it
     * decides what updateViewable reports.
     */
    private boolean attached = false;
    AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Receives the creative's requests; resolveUrl also calls onAction when an intent link can be
     * opened through a store page.
     */
    MraidListener listener;

    /**
     * constructor which sets the mraid listener, placement type and Content Settings
     * of web view , and modifies the expand properties accordingly.
     */
    public MraidView(final Context context, final String placementType, final MraidListener listener) {
        super(context);

        this.listener = listener;
        this.placementType = placementType;
        this.packageManager = context.getPackageManager();
        // Hardware acceleration is requested only when the context is an Activity, and any failure
        // is swallowed so construction goes on.
        try {
            if (this.getContext() instanceof Activity) {
                ((Activity) this.getContext()).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Throwable t) {
        }

        // Replaced by setState("loading") further down, before the constructor returns.
        this.state = "79";

        // Below API 17 a page could reach every public method of the bridge, reflection included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The page reaches the bridge as the global native_js, the name the mraid script
            // calls.
            addJavascriptInterface(getJsInterface(), "native_js");
        }
        this.expandProperties = new ExpandProperties(context);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Black at alpha 50 of 255, about 20 percent opacity, gives a translucent dark backdrop
        // behind the page.
        ColorDrawable mColor = new ColorDrawable(Color.BLACK);
        mColor.setAlpha(50);
        // setBackground exists only from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackground(mColor);
        } else {
            this.setBackgroundDrawable(mColor);
        }

            // No cache, so each load fetches the creative again; file and content access are off,
            // so the page cannot read local files.
            WebSettings settings = getSettings();
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setLoadWithOverviewMode(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setUseWideViewPort(false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Lets the creative's media play without a tap first.
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            // JavaScript must be on for the mraid script and the creative to run.
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);

        setWebChromeClient(getMraidChromeClient());
        setWebViewClient(getMraidWebViewClient());
        // Each executeJs call only posts its script, so these run later in posting order, with the
        // state set first.
        setState("loading");
        // The page's setExpandProperties copies width, height and useCustomClose, then hands the
        // merged object back through native_js.setExpandProperties.
        executeJs("mraid.setExpandProperties(" + this.expandProperties.toJson() + ");");
        // placementType goes between single quotes without escaping, so it must not contain a
        // quote.
        executeJs("mraid.setPlacementType('" + this.placementType + "');");
        // The view is not attached yet, so this reports false until onAttachedToWindow runs.
        updateViewable();

        try {
            // Width and height go to dp while x and y stay in raw pixels; a view that has not been
            // laid out yet has width and height 0 here.
            int width = UiUtils.pxToDpRounded(this.getContext(), this.getWidth());
            int height = UiUtils.pxToDpRounded(this.getContext(), this.getHeight());
            int x = (int) this.getX();
            int y = (int) this.getY();
            JSONObject object = new JSONObject();
            object.put("x", x);
            object.put("y", y);
            object.put("width", width);
            object.put("height", height);
            // Any exception while building the object skips the default position without a trace.
            executeJs("mraid.setDefaultPosition(" + object + ");");
        } catch (Exception e) {
        }

        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            width = UiUtils.pxToDpRounded(this.getContext(),width);
            height = UiUtils.pxToDpRounded(this.getContext(),height);
            JSONObject object = new JSONObject();
            object.put("width", width);
            object.put("height", height);
            executeJs("mraid.setScreenSize(" + object + ");");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            width = UiUtils.pxToDpRounded(this.getContext(),width);
            // Max height is the display height minus the bars from getTokenSize before conversion;
            // a 2340 px display with 63 px of bars leaves 2277 px.
            int height = UiUtils.pxToDpRounded(this.getContext(),metrics.heightPixels - getTokenSize());
            JSONObject object = new JSONObject();
            object.put("width", width);
            object.put("height", height);
            executeJs("mraid.setMaxSize(" + object + ");");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jObject = DeviceUtils.getSupportedFeatures(getContext());
        if (jObject != null) {
            // Sent only when feature detection returns an object; otherwise the script's default
            // features stay.
            executeJs("mraid.setSupportedFeatures(" + jObject + ");");
        }
        try {
            // Unlike the default position, this uses pxToDp cut to an int rather than the rounded
            // variant.
            int width = (int) UiUtils.pxToDp(this.getContext(), this.getWidth());
            int height = (int) UiUtils.pxToDp(this.getContext(), this.getHeight());
            int x = (int) this.getX();
            int y = (int) this.getY();
            JSONObject object = new JSONObject();
            object.put("x", x);
            object.put("y", y);
            object.put("width", width);
            object.put("height", height);
            executeJs("mraid.setCurrentPosition(" + object + ");");
        } catch (Exception e) {
        }

        setOnTouchListener(new WebAdTouchListener(this));
    }

    /**
     * Viewable means attached to a window and this view itself VISIBLE; parent visibility is not
     * checked.
     */
    private void updateViewable() {
        setViewable(attached && getVisibility() == View.VISIBLE);
    }

    // Dispatches an MRAID event to the listeners registered by the creative.
    final void fireEvent(final String event) {
        // The event goes between single quotes without escaping. The script calls ready listeners
        // with no argument, stateChange listeners with the state and viewableChange listeners with
        // the flag; error and sizeChange listeners are not called.
        executeJs("mraid.triggerEvent('" + event + "');");
    }

    // Installs the mraid object into the loaded page.
    final void injectMraid() {
        // Running it again replaces the page's mraid object and resets all its stored values,
        // placement type included, to the script's defaults.
        executeJs(script);
    }

    final void executeJs(final String js) {
        // View.post runs the evaluation later on the UI thread, in posting order, whatever thread
        // calls this.
        this.post(new JsEvalRunnable(this, js));
    }

    /**
     * Returns "" for phone, mail, map, streaming, geo and store links and for intent: URLs an
     * installed app can take. An intent: URL with no handler gives its browser_fallback_url extra,
     * or "" after onAction when a store page for its package opens. Anything else comes back
     * unchanged, including an intent URL that fails to parse.
     */
    @NonNull
    final String resolveUrl(@NonNull final String url) {
        String result = url;
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();

        if (url.startsWith("tel:") ||
                url.startsWith("mailto:") ||
                url.startsWith("map:") ||
                url.startsWith("rtsp:") ||
                url.startsWith("geo:") ||
                url.startsWith("market://") ||
                url.startsWith("http://play.google.com/store/") ||
                url.startsWith("https://play.google.com/store/")) {
            // Prefixes are matched case-sensitively on the raw string, so "TEL:" or a store page
            // on another host falls through to the scheme check.
            result = "";
        } else if (scheme.equals("intent")) {
            try {
                final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent.resolveActivity(packageManager) != null)
                    result = "";
                else {
                    final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null)
                        result = fallbackUrl;
                    else {
                        final Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        if (marketIntent.resolveActivity(packageManager) != null) {
                            listener.onAction(new LoadedResourceEvent(url));
                            result = "";
                        }
                    }
                }
            } catch (URISyntaxException ignored) {
            }
        }
        return result;
    }

    private int getTokenSize() {
        // Only an activity's window has bars above the content.
        if (!(this.getContext() instanceof Activity)) return 0;
        Rect rectangle = new Rect();
        Window window = ((Activity) this.getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop =
                window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // The sum reduces to the content view's top: status bar 63 and content top 63 give a title
        // bar of 0 and a result of 63.
        int titleBarHeight = contentViewTop - statusBarHeight;
        return statusBarHeight + titleBarHeight;
    }

    public final ExpandProperties getExpandProperties() {
        // Returns the field itself, so a caller's changes show in later toJson calls.
        return this.expandProperties;
    }

    final MraidJsInterface getJsInterface() {
        // Each call builds a new bridge; the constructor calls it once, for native_js.
        return new MraidBridge(this);
    }

    protected final WebViewClient getMraidWebViewClient() {
        return new MraidWebViewClient(this);
    }

    public final String getState() {
        return this.state;
    }

    final WebChromeClient getMraidChromeClient() {
        return new MraidChromeClient(this);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after super so updateViewable sees the new attachment and the page hears viewable
        // true.
        this.attached = true;
        updateViewable();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag makes the page see viewable false while detached.
        this.attached = false;
        updateViewable();
    }

    /**
     * Parses JSON from the page into the shared ExpandProperties. Width and height keep their old
     * values when absent, but useCustomClose, offsetX, offsetY and allowOffscreen fall back to
     * false, 0, 0 and true, so a partial object resets them. Invalid JSON throws before any field
     * is set and is ignored.
     */
    public final void setExpandProperties(String json) {
        ExpandProperties properties = this.expandProperties;
        try {
            JSONObject object = new JSONObject(json);
            properties.width = object.optInt("width", properties.width);
            properties.height = object.optInt("height", properties.height);
            properties.useCustomClose = object.optBoolean("useCustomClose", false);
            properties.offsetX = object.optInt("offsetX");
            properties.offsetY = object.optInt("offsetY");
            properties.allowOffscreen = object.optBoolean("allowOffscreen", true);
            String closePosition = object.optString("customClosePosition", "");
            // layout rules that place the close button
            ArrayList<Integer> rules = new ArrayList<>();
            if (closePosition.equals("top-right")) {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rules.add(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (closePosition.equals("bottom-center")) {
                rules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rules.add(RelativeLayout.CENTER_HORIZONTAL);
            } else if (closePosition.equals("bottom-left")) {
                rules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rules.add(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (closePosition.equals("bottom-right")) {
                rules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rules.add(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (closePosition.equals("center")) {
                rules.add(RelativeLayout.CENTER_IN_PARENT);
            } else if (closePosition.equals("top-center")) {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rules.add(RelativeLayout.CENTER_HORIZONTAL);
            } else if (closePosition.equals("top-left")) {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rules.add(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rules.add(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // Stores the close-button layout rules in supportedOrientations and replaces any
            // earlier list.
            properties.supportedOrientations = rules;
        } catch (Exception e) {
        }
    }

    public final void setState(String state) {
        // Updates the native copy first, then queues mraid.setState, which calls stateChange
        // listeners with the new state; the value goes between single quotes without escaping.
        this.state = state;
        executeJs("mraid.setState('" + state + "');");
    }

    public final void setViewable(boolean viewable) {
        // The page stores the flag and fires viewableChange each time, even when the value did not
        // change.
        executeJs("mraid.setViewable(" + viewable + ");");
    }

    @Override
    public final void setVisibility(int visibility) {
        // super runs first so getVisibility already returns the new value when updateViewable
        // reads it.
        super.setVisibility(visibility);
        updateViewable();
    }
}
