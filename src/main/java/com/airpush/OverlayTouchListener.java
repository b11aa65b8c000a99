/*
 * Marks the overlay web view as touched on each finger down, so the web client treats the next
 * load as a user click.
 */
package com.airpush;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {

    final OverlayAdWebView webView;

    OverlayTouchListener(OverlayAdWebView overlayAdWebView) {
        this.webView = overlayAdWebView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.webView.touched = true;
        }
        // Returning false leaves the event to the WebView, so scrolling and taps work as usual.
        return false;
    }
}
