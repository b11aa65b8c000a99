package com.airpush;

/**
 * Releases the controller when its layout detaches. hide() can also release it.
 */
final class DetachListener2 implements DetachListener {

    final AdPresenter controller;

    DetachListener2(AdPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onDetached() {
        this.controller.release();
    }

}
