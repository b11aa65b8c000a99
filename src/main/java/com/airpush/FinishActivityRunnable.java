package com.airpush;

final class FinishActivityRunnable implements Runnable {

    final AdActivityCallback callback;

    FinishActivityRunnable(AdActivityCallback adActivityCallback) {
        this.callback = adActivityCallback;
    }

    @Override
    public final void run() {
        this.callback.activity.finish();
        AdHost.access$2000(this.callback.host);
    }
}
