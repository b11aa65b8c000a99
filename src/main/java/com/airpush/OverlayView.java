package com.airpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The overlay ad's view: its HTML page in an {@link OverlayAdWebView}, and the close button that
 * the page's first load adds when the ad has one.
 */
public final class OverlayView extends RelativeLayout {
    final OverlayAd ad;
    final OverlayAdWebView webView;
    OverlayAdListener listener;
    /** Set once the close button has been made, so it is added only once. */
    final AtomicBoolean attached = new AtomicBoolean(false);

    public OverlayView(Context context, OverlayAd ad) {
        super(context);
        this.ad = ad;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView = new OverlayAdWebView(context, ad);
        webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(webView);
    }

    public final void setListener(OverlayAdListener listener) {
        this.listener = listener;
        // Also passed to the web view, so both report to one listener.
        webView.setListener(listener);
    }

    /** The close button at the top right, the first time; null after that or without an image. */
    final View createContentView() {
        Bitmap image = ad.getCloseButtonImage();
        // compareAndSet makes the check and the flag one step, so two loads can't both add a
        // button; a missing image leaves the flag unset.
        if (image == null || !attached.compareAndSet(false, true)) return null;
        ImageView closeButton = new ImageView(getContext());
        closeButton.setImageBitmap(image);
        closeButton.setContentDescription("Close");
        closeButton.setLayoutParams(UiUtils.topRightParams(getContext(), 30));
        return closeButton;
    }

    final void release() {
        // Stops loading before destroy; any throwable is swallowed so release can run at any
        // point, even twice.
        try {
            webView.stopLoading();
            webView.destroy();
        } catch (Throwable ignored) {
        }
    }
}
