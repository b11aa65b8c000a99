/*
 * Runnable whose run does nothing; the icon view it holds is not read here.
 */
package com.airpush;

final class NoOpRunnable implements Runnable {
    final AdIconView view;

    NoOpRunnable(AdIconView adIconView) {
        super();
        this.view = adIconView;
    }

    public final void run() {
    }
}
