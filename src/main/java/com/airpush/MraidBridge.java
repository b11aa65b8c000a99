/*
 * Exposes the methods that ad JavaScript can call on the MRAID web view and turns each one into a
 * call on that view's listener. Many calls first report a tracking event code. They then either
 * pass a typed action for a calendar, download, video, URL, SMS, dial or map request, or report an
 * error when a required argument is missing. Property calls go to the view itself, and several
 * calls are accepted but do nothing.
 */
package com.airpush;

import android.webkit.JavascriptInterface;

final class MraidBridge extends MraidJsInterface {
    final MraidView webAdView;

    MraidBridge(MraidView mraidView) {
        this.webAdView = mraidView;
    }

    @Override
    @JavascriptInterface
    public final void close() {
        this.webAdView.listener.onClose();
    }

    @Override
    @JavascriptInterface
    public final void createCalendarEvent(String params) {
        // The tracking code is sent before the argument is checked, so a call with empty params is
        // still counted.
        webAdView.listener.trackEvent("92");
        if (params != null && !params.isEmpty()) {
            this.webAdView.listener.onAction(new ClickEventItem(params));
        } else {
            this.webAdView.listener.onError();
        }
    }

    @Override
    @JavascriptInterface
    public final void downloadApp(String url) {
        webAdView.listener.trackEvent("77");
        if (url != null && !url.isEmpty()) {
            this.webAdView.listener.onAction(new OpenUrlAction(url));
        } else {
            this.webAdView.listener.onError();
        }
    }

    @Override
    @JavascriptInterface
    public final void expand() {
        this.webAdView.listener.trackEvent("94");
        // The no-argument form passes an empty URL, so the listener handles both overloads through
        // one expand path.
        this.webAdView.listener.onExpand("");
    }

    @Override
    @JavascriptInterface
    public final void expand(String url) {
        this.webAdView.listener.trackEvent("94");
        this.webAdView.listener.onExpand(url);
    }

    @Override
    @JavascriptInterface
    public final void open(String url) {
        this.webAdView.listener.trackEvent("96");
        // Unlike the other URL calls, open does not check for null or empty input and forwards the
        // value as is.
        this.webAdView.listener.onAction(new LoadedResourceEvent(url));
    }

    @Override
    @JavascriptInterface
    public final void playVideo(String url) {
        webAdView.listener.trackEvent("91");
        if (url != null && !url.isEmpty()) {
            this.webAdView.listener.onAction(new ClickEventItem(url));
        } else {
            this.webAdView.listener.onError();
        }
    }

    @Override
    @JavascriptInterface
    public final void printJSLog(String message) {
    }

    @Override
    @JavascriptInterface
    public final void resize() {
        // The listener gets the current expand properties before sizeChange is fired to the page,
        // and the tracking code is sent last.
        this.webAdView.listener.onResize(this.webAdView.getExpandProperties());
        this.webAdView.fireEvent("sizeChange");
        this.webAdView.listener.trackEvent("95");
    }

    @Override
    @JavascriptInterface
    public final void sendSms(String number, String body) {
        webAdView.listener.trackEvent("98");
        // Only null is rejected here, so an empty number or body still becomes an SMS action.
        if (number != null && body != null) {
            this.webAdView.listener.onAction(new SmsAction(number, body));
        } else {
            this.webAdView.listener.onError();
        }
    }

    @Override
    @JavascriptInterface
    public final void setExpandProperties(String propertiesJson) {
        this.webAdView.setExpandProperties(propertiesJson);
    }

    @JavascriptInterface
    public final void setResizeProperties(String propertiesJson) {
        // Resize properties are handed to the same setter as expand properties.
        this.webAdView.setExpandProperties(propertiesJson);
    }

    @Override
    @JavascriptInterface
    public final void setOrientationProperties(String properties) {
    }

    @Override
    @JavascriptInterface
    public final void showDialer(String phoneNumber) {
        this.webAdView.listener.trackEvent("97");
        // The phone number is not checked, so a null or empty value reaches DialAction unchanged.
        this.webAdView.listener.onAction(new DialAction(phoneNumber));
    }

    @Override
    @JavascriptInterface
    public final void showLocation(String latitude, String longitude) {
        // Both coordinates must be non-empty. They are joined with a comma, e.g. 40.7 and -74.0
        // give "40.7,-74.0". Otherwise nothing happens: no error and no tracking event.
        if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
            this.webAdView.listener.onAction(new ClickEventItem(latitude + "," + longitude));
        }
    }

    @Override
    @JavascriptInterface
    public final void storePicture(String url, String params) {
    }

    @Override
    @JavascriptInterface
    public final void useCustomClose(boolean enabled) {
        this.webAdView.listener.onUseCustomClose(enabled);
    }
}
