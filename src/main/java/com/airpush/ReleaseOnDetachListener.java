/*
 * Releases a presenter when its layout reports detachment; AdPresenter installs this in its
 * constructor.
 */
package com.airpush;

final class ReleaseOnDetachListener implements DetachListener {

    final AdPresenter controller;

    ReleaseOnDetachListener(AdPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onDetached() {
        this.controller.release();
    }

}
