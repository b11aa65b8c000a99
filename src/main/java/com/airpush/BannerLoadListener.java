/*
 * Passes ad load results on to a banner. With no listener set, a loaded ad is shown at once.
 * Otherwise the banner's listener gets a prepared ad wrapping this listener and the item, and
 * failures reach it only as their message.
 */
package com.airpush;

/**
 * Banner load listener.
 */
final class BannerLoadListener implements ResultListener {
    final Ap360Banner banner;

    BannerLoadListener(final Ap360Banner ap360Banner) {
        banner = ap360Banner;
    }

    @Override
    public final void onPrepared(final AdInfo adInfo) {
    }

    @Override
    public final void onLoaded(final AdItem adItem) {
        if (banner.listener == null) {
            banner.showLoadedAd(adItem);
        } else {
            banner.listener.onLoaded(new Banner360PreparedAd(this, adItem));
        }
    }

    @Override
    public final void onFailed(final Exception e) {
        if (banner.listener != null) {
            banner.listener.onFailed(e.getMessage());
        }
    }
}
