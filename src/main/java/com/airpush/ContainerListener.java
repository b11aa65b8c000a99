/*
 * Forwards presenter events to the caller's callback. On retry it starts a new load on the same
 * loader and passes the callback on, chained.
 */
package com.airpush;

final class ContainerListener implements AdOptions {

    final ContainerAdLoader presenter;
    final AdCallback listener;

    ContainerListener(ContainerAdLoader presenter, AdCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void onShown() {
        listener.onShown();
    }

    @Override
    public final void onError() {
        // The presenter event carries no cause, so an exception with no message is passed on.
        listener.onError(new HttpErrorException());
    }

    @Override
    public final void onClosed() {
        listener.onClosed();
    }

    @Override
    public final void onRetry() {
        presenter.load(new ChainedCallback(presenter, listener));
    }
}
