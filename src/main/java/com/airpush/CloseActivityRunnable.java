package com.airpush;

final class CloseActivityRunnable implements Runnable {

    final InterstitialCallback owner;

    CloseActivityRunnable(InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.finish();
        InterstitialController.access$2000(this.owner.controller);
    }
}
