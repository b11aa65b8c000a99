/*
 * Turns AdCallback events into calls on the ApBanner's listener: a close is passed on as onClosed,
 * a shown event as a click followed by leave-application, and an error schedules a ShowAdTask.
 */
package com.airpush;

import android.os.Handler;
import android.os.Looper;

final class ApBannerListenerAdapter implements AdCallback {
    final ApBanner banner;

    ApBannerListenerAdapter(ApBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClosed() {
        if (banner.listener != null) {
            banner.listener.onClosed();
        }
    }

    @Override
    public final void onError(Exception exception) {
        // The retry runs 45 s later on the main thread, and ShowAdTask receives this adapter in
        // both arguments.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowAdTask(this, this), 45000L);
    }

    @Override
    public final void onShown() {
        if (banner.listener != null) {
            banner.listener.onClicked();
            banner.listener.onLeaveApplication();
        }
    }
}
