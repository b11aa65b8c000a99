package com.airpush;

import android.view.View;

/**
 * A click on the image banner's close button only forwards to the banner's close listener, if one
 * is set.
 */
final class ImageBannerCloseClickListener implements View.OnClickListener {
    final BannerView banner;

    ImageBannerCloseClickListener(final BannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(final View v) {
        // Without a close listener the click does nothing; the banner itself is not hidden here.
        if (banner.closeListener != null)
            banner.closeListener.run();
    }
}
