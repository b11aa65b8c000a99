package com.airpush;

/**
 * Puts a newly loaded ad into the container of the one shown before: the shown ad is released
 * first, since setUp refuses a container that still holds an ad.
 */
final class ChainedCallback implements ResultListener {
    final ContainerAdLoader presenter;
    final AdCallback listener;

    ChainedCallback(ContainerAdLoader presenter, AdCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void onPrepared(AdInfo info) {
    }

    /**
     * The container is the one kept from the first setUp, so the new ad lands where the old one
     * was.
     */
    @Override
    public final void onLoaded(AdItem result) {
        presenter.hide();
        presenter.setUp(presenter.getView(), result, listener);
    }

    @Override
    public final void onFailed(Exception e) {
        // On failure the ad already shown stays in place.
        listener.onError(e);
    }
}
