/*
 * Holds a loaded ad until show() passes it to the banner reached through the listener's banner
 * field.
 */
package com.airpush;

final class BannerPreparedAd implements IAirPushPreparedAd {
	final BannerAdListener listener;
	final AdItem adRequest;

	BannerPreparedAd(BannerAdListener bannerAdListener, AdItem adRequest) {
		this.listener = bannerAdListener;
		this.adRequest = adRequest;
	}

	@Override
	public void show() {
		this.listener.banner.showLoadedAd(adRequest);
	}
}
