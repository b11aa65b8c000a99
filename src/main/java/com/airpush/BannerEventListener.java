/*
 * Relays ad callbacks to the listener of the Ap360Banner it was built for, doing nothing when that
 * listener is null. A shown ad is reported as a click followed by leaving the application. An
 * error is not relayed; instead a ReportRunnable is posted on the main looper to run 45 seconds
 * later.
 */
package com.airpush;

import android.os.Handler;
import android.os.Looper;

final class BannerEventListener implements AdCallback {
    final Ap360Banner banner;

    BannerEventListener(Ap360Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClosed() {
        if (banner.listener != null) {
            banner.listener.onClosed();
        }
    }

    @Override
    public final void onError(Exception exp) {
        new Handler(Looper.getMainLooper()).postDelayed(new ReportRunnable(this, this), 45000L);
    }

    @Override
    public final void onShown() {
        if (banner.listener != null) {
            banner.listener.onClicked();
            banner.listener.onLeaveApplication();
        }
    }
}
