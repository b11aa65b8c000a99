/*
 * Hosts a VPAID ad in a WebView by loading generated HTML that pulls in the ad's script and
 * bridges its events to native code. The constructor sets up the settings, installs the chrome and
 * view clients and, from API 17, VpaidBridge under the name vpaidNative, and then loads the page.
 * The page calls getVPAIDAd once the document is complete, subscribes the VPAID events to
 * vpaidNative, and calls vpaidNative.onLoaded. initAd, startAd and setAdVolume post scripts that
 * use the vpaid variable, so they belong after that load signal.
 */
package com.airpush;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

public final class VpaidWebView extends WebView {
    boolean ready = false;
    VpaidPlaybackListener listener;
    /**
     * Volatile so a value written on one thread is seen on the others; only the constructor writes
     * it here.
     */
    volatile boolean loaded;
    private VastAd adConfig;

    public VpaidWebView(Context context, VastAd adConfig, VpaidPlaybackListener listener) {
        super(context);
        // Fails at once, since the page cannot be built without the ad script URL.
        if (adConfig.getVideoWebUrl() == null) {
            throw new NullPointerException("Url can not be null");
        }
        this.loaded = false;
        this.adConfig = adConfig;
        this.listener = listener;
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(33554432);
        setBackgroundColor(-16777216);
        WebSettings settings = getSettings();
        // Required: both the generated page and the ad's script run as JavaScript.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(2);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets the ad's media start playing without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= 16) {
            // Stops pages loaded from file URLs from reading other files or content from other
            // origins.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        setWebChromeClient(new VideoChromeClient(this));
        setWebViewClient(new VpaidWebViewClient(this));
        // Below API 17 a page could reach every public method of the bridge, reflection included.
        if (Build.VERSION.SDK_INT >= 17) {
            // The page reaches native code only through this name: events, clicks, logs, errors
            // and getter results all go to it.
            addJavascriptInterface(new VpaidBridge(this), "vpaidNative");
        }
        String url = adConfig.getVideoWebUrl().toString();
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta charset='UTF-8'>");
        // The URL is HTML-escaped because it sits inside a quoted src attribute, where a quote
        // character would otherwise end the attribute.
        sb.append("<script type='text/javascript' src='" + TextUtils.htmlEncode(url) + "' ></script></head>");
        sb.append("<body><div id='videoSlot'><video id='videoId'></video></div>");
        sb.append("<script type='text/javascript'>");
        // oEnvVars is the environment object that initAd passes to the ad; width and height are
        // filled from the window size further down.
        sb.append("var vpaid, width, height, oEnvVars = {};");
        // subscribeVpaid forwards each named VPAID event to eventReceived, and sends
        // click-through, log and error events to their own bridge methods. Each getX function
        // pushes the ad's getter value back through the matching vpaidNative setter.
        sb.append("function subscribeVpaid(){vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdLoaded\")},\"AdLoaded\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdSkipped\")},\"AdSkipped\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdStarted\")},\"AdStarted\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdStopped\")},\"AdStopped\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdLinearChange\")},\"AdLinearChange\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdExpandedChange\")},\"AdExpandedChange\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdRemainingTimeChange\")},\"AdRemainingTimeChange\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdVolumeChange\")},\"AdVolumeChange\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdImpression\")},\"AdImpression\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdVideoStart\")},\"AdVideoStart\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdVideoFirstQuartile\")},\"AdVideoFirstQuartile\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdVideoMidpoint\")},\"AdVideoMidpoint\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdVideoThirdQuartile\")},\"AdVideoThirdQuartile\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdVideoComplete\")},\"AdVideoComplete\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdUserAcceptInvitation\")},\"AdUserAcceptInvitation\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdUserMinimize\")},\"AdUserMinimize\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdUserClose\")},\"AdUserClose\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdPaused\")},\"AdPaused\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdPlaying\")},\"AdPlaying\"),vpaid.subscribe(adClicked,\"AdClickThru\"),vpaid.subscribe(adLog,\"AdLog\"),vpaid.subscribe(adError,\"AdError\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdDurationChange\")},\"AdDurationChange\"),vpaid.subscribe(function(){vpaidNative.eventReceived(\"AdSkippableStateChange\")},\"AdSkippableStateChange\")}function adClicked(e){if(!e){console.log(\"Ad clicked event: \"+e.toString());var i=e.data.playerHandles,d=e.data.url,a=e.data.id;vpaidNative.adClicked(d,a,i)}}function adClicked(e,i,d){console.log(\"Ad clicked\"),vpaidNative.adClicked(e,i,d)}function adLog(e){vpaidNative.adLog(e)}function adError(e){vpaidNative.adError(e)}function getAdHeight(){vpaidNative.setAdHeight(vpaid.getAdHeight())}function getAdLinear(){vpaidNative.setAdLinear(vpaid.getAdLinear())}function getAdWidth(){vpaidNative.setAdWidth(vpaid.getAdWidth())}function getAdIcons(){vpaidNative.setAdIcons(vpaid.getAdIcons())}function getAdSkippableState(){vpaidNative.setAdSkippableState(vpaid.getAdSkippableState())}function getAdRemainingTime(){vpaidNative.setAdRemainingTime(vpaid.getAdRemainingTime())}function getAdDuration(){vpaidNative.setAdDuration(vpaid.getAdDuration())}function getAdVolume(){vpaidNative.setAdVolume(vpaid.getAdVolume())}function getAdCompanions(){vpaidNative.setAdCompanions(vpaid.getAdCompanions())}function getAdExpanded(){vpaidNative.setAdExpanded(vpaid.getAdExpanded())}");
        // Checks the ready state so the setup runs whether the document has already finished
        // loading or is still loading.
        sb.append("\"complete\"==document.readyState?(window.vpaid=getVPAIDAd(),subscribeVpaid(),vpaidNative.onLoaded()):window.onload=function(){window.vpaid=getVPAIDAd(),subscribeVpaid(),vpaidNative.onLoaded()};");
        sb.append("function adError(e){vpaidNative.adError(e)}");
        sb.append("width=window.innerWidth; height=window.innerHeight;");
        // slot is the container div and videoSlot is the video element that the ad is given to
        // draw into.
        sb.append("oEnvVars[\"slot\"] = window.document.getElementById(\"videoSlot\");");
        sb.append("oEnvVars[\"videoSlot\"] = window.document.getElementById(\"videoId\");");
        sb.append("</script>");
        sb.append("</body></html>");
        // For a .js URL, the base becomes the script's directory, so relative paths in the ad
        // resolve there. Example: a/b/ad.js gives the base a/b/.
        if (url.endsWith(".js")) {
            int lastIndexOf = url.lastIndexOf("/");
            url.substring(lastIndexOf, url.length() - 1);
            loadDataWithBaseURL(url.substring(0, lastIndexOf + 1), sb.toString(), "text/html", "UTF-8", null);
            return;
        }
        // Any other URL gets no base URL.
        loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }

    final void setAdVolume(int volume) {
        String script = "vpaid.setAdVolume(" + volume + ");";
        // Posted so the script is dispatched from the view's thread; VpaidJsEvalRunnable picks the
        // evaluation method.
        post(new VpaidJsEvalRunnable(this, script));
    }

    final void initAd() {
        // The VPAID parameters are JSON-quoted into a JavaScript string literal, so their quotes
        // and backslashes survive; the width, height and oEnvVars come from the page script.
        String script = "vpaid.initAd(width, height, \"normal\", -1, {AdParameters: " + JSONObject.quote(adConfig.getVpaidParams()) + "}, oEnvVars);";
        post(new VpaidJsEvalRunnable(this, script));
    }

    final void startAd() {
        post(new VpaidJsEvalRunnable(this, "vpaid.startAd();"));
    }
}
