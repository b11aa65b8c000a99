/*
 * Routes VPAID playback events from VpaidWebView to the banner. The end of playback marks the
 * video completed and sets the complete parameter to 1, a URL open counts as a click, and an error
 * goes to showError. Each route depends on the banner's eventsListener already being set.
 */
package com.airpush;

final class VideoBannerPlaybackListener extends VpaidPlaybackListener {
    final VideoBannerView banner;
    final VastAd adConfig;

    VideoBannerPlaybackListener(VideoBannerView videoBannerView, VastAd vastAd) {
        this.banner = videoBannerView;
        this.adConfig = vastAd;
    }

    @Override
    final void onPlaybackEnd() {
        this.banner.onVideoCompleted();
        this.banner.eventsListener.setParameter("complete", 1);
    }

    @Override
    public final void onUrlOpen() {
        // The click's trackers are sent by onClick, as for the native player's clicks.
        this.banner.eventsListener.onClick();
    }

    @Override
    public final void onPlaybackError() {
        this.banner.eventsListener.showError();
    }
}
