package com.airpush;

import android.content.Context;

/**
 * Loads the in-app banner: the banners' creatives, requested as banner type "inappad" with the
 * banner's size.
 */
final class BannerLoader extends AdContent {
    final int width;
    final int height;

    /**
     * The height comes before the width here, the reverse of the field order.
     */
    BannerLoader(Context context, int height, int width) {
        super(context, 0);
        this.width = width;
        this.height = height;
    }

    /**
     * A banner with no set size sends 0 for both width and height.
     */
    BannerLoader(Context context) {
        this(context, 0, 0);
    }

    @Override
    protected final RequestConfig createRequest() {
        return new BannerRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }
}
