/*
 * Relays ad events to the listener of the AdController session it holds. A close is passed
 * straight on, and a show is reported to the listener as onClicked followed by onLeaveApplication.
 * An error schedules a reload on the main thread.
 */
package com.airpush;

import android.os.Handler;
import android.os.Looper;

public final class AdCallbackListener implements AdCallback {
    final AdController session;

    public AdCallbackListener(AdController session) {
        this.session = session;
    }

    @Override
    public final void onClosed() {
        if (this.session.listener != null)
            this.session.listener.onClosed();
    }

    // Retry loading the ad after 45 seconds
    @Override
    public final void onError(Exception e) {
        // The reload runs 45000 ms later, and this object serves as both fields of ReloadAdTask.
        new Handler(Looper.getMainLooper()).postDelayed(new ReloadAdTask(this, this), 45000L);
    }

    @Override
    public final void onShown() {
        if (this.session.listener != null) {
            this.session.listener.onClicked();
            this.session.listener.onLeaveApplication();
        }
    }
}
