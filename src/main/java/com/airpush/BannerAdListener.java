/*
 * Receives load results for an ApBanner. With no listener, a loaded ad is shown at once; with one,
 * the listener gets a BannerPreparedAd and decides when to call show(). Failures reach only a
 * registered listener, as the exception message.
 */
package com.airpush;

final class BannerAdListener implements ResultListener {
	final ApBanner banner;

	BannerAdListener(ApBanner banner) {
		this.banner = banner;
	}

	@Override
	public void onLoaded(final AdItem adRequest) {
		if (banner.listener == null) {
			banner.showLoadedAd(adRequest);
		} else {
			banner.listener.onLoaded(new BannerPreparedAd(this, adRequest));
		}
	}

	@Override
	public void onFailed(final Exception exception) {
		if (banner.listener != null)
			banner.listener.onFailed(exception.getMessage());
	}

	@Override
	public void onPrepared(AdInfo response) {

	}
}
