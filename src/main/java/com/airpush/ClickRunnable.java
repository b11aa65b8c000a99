/*
 * Fade-out end action that reports a tap to the icon's TapListener, which must be set.
 */
package com.airpush;

final class ClickRunnable implements Runnable {
    final AdIconView view;

    ClickRunnable(AdIconView adIconView) {
        super();
        view = adIconView;
    }

    public final void run() {
        view.tapListener.onTap();
    }
}
