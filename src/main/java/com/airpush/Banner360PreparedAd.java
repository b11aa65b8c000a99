/*
 * Keeps a loaded ad until show is called, then hands it to the host listener's banner for display.
 */
package com.airpush;

final class Banner360PreparedAd implements IAirPushPreparedAd {
    final BannerLoadListener host;
    final AdItem ad;

    Banner360PreparedAd(final BannerLoadListener host, final AdItem ad) {
        this.host = host;
        this.ad = ad;
    }

    @Override
    public final void show() {
        host.banner.showLoadedAd(ad);
    }
}
