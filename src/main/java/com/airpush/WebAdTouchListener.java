/*
 * Waits for the first finger lift on the MRAID view. It then sets the view's ready flag, which
 * lets the web client act on non-web links, and removes itself so this happens only once.
 */
package com.airpush;

import android.view.MotionEvent;
import android.view.View;

final class WebAdTouchListener implements View.OnTouchListener {
    final MraidView webAdView;

    WebAdTouchListener(MraidView mraidView) {
        this.webAdView = mraidView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                webAdView.ready.set(true);
                webAdView.setOnTouchListener(null);
                break;
            default:
                break;
        }
        // Returning false leaves the touch for the web view to handle as usual.
        return false;
    }
}
