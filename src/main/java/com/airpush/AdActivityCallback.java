package com.airpush;

import android.app.Activity;

final class AdActivityCallback implements AdCallback {

    final Activity activity;

    final AdHost host;

    AdActivityCallback(AdHost adHost, Activity activity) {
        this.host = adHost;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        if (this.host.tracker != null) {
            this.host.tracker.complete(this.host.adInfo, new FinishActivityRunnable(this));
            return;
        }
        this.activity.finish();
        AdHost.access$2100(this.host);
    }

    @Override
    public final void onError(Exception exc) {
        AdHost.access$2300(this.host);
        CrashReporter.logException(exc);
    }

    @Override
    public final void onDismiss() {
        AdHost.access$2200(this.host);
        this.activity.finish();
    }
}
