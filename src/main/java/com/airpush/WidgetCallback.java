package com.airpush;

import android.app.Activity;
import android.graphics.PointF;

/**
 * Passes widget load results to the publisher's listener, and is the prepared ad handed to
 * onLoaded: show() puts the floating icon over the activity. A tap on the icon opens the ad full
 * screen, revealed from the icon; dismissing the icon closes the widget.
 */
final class WidgetCallback implements ResultListener, IAirPushPreparedAd, DragCallback {
    final ApWidget widget;
    AdItem ad;

    WidgetCallback(ApWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onPrepared(AdInfo info) {
    }

    @Override
    public final void onLoaded(AdItem item) {
        this.ad = item;
        // With no listener the icon is shown at once.
        if (widget.listener == null) {
            show();
        } else {
            widget.listener.onLoaded(this);
        }
    }

    @Override
    public final void onFailed(Exception e) {
        if (widget.listener != null) {
            widget.listener.onFailed(e.getMessage());
        }
    }

    @Override
    public final void show() {
        // activityRef is weak: once the activity is gone get() returns null, so show() needs a
        // live activity.
        Activity activity = widget.activityRef.get();
        WidgetOverlay overlay = new WidgetOverlay(activity.getApplication(), activity, this);
        // The icon starts at the widget's showPosition.
        overlay.overlay.setPositionX(widget.showPosition.x);
        overlay.overlay.setPositionY(widget.showPosition.y);
        widget.overlay = overlay;
        // Laying the overlay out is posted to the main thread's looper.
        overlay.mainThread.post(new LayoutRunnable(overlay));
    }

    /** The icon was tapped at its centre: the ad opens in the controller for its type. */
    @Override
    public final void onDragMove(PointF centre, int color) {
        // The tap's centre and color become the point the full-screen ad is revealed from.
        ScreenPoint from = new ScreenPoint(centre.x, centre.y, color);
        ServiceMessenger controller;
        switch (ad.getAdTypeId()) {
            case OverlayAd.TYPE_ID:
                controller = new AdHost((OverlayAd) ad, from);
                break;
            case MraidInterstitialAd.TYPE_ID:
                controller = new InterstitialAdWrapper((MraidInterstitialAd) ad, from);
                break;
            case RichMediaAd.TYPE_ID:
                controller = new InterstitialController((RichMediaAd) ad, from);
                break;
            case WebAd.TYPE_ID:
                controller = new InterstitialAd((WebAd) ad, from);
                break;
            case VastAd.TYPE_ID:
                controller = new FullscreenAdController((VastAd) ad, from);
                break;
            default:
                // An ad of any other type opens nothing.
                return;
        }
        ApActivity.start(widget.activityRef.get(), controller,
                widget.listener == null ? null : UiUtils.createMessenger(widget.listener));
    }

    @Override
    public final void onDragEnd() {
        // Dismissing the icon is reported as the widget closing.
        if (widget.listener != null) {
            widget.listener.onClosed();
        }
    }
}
