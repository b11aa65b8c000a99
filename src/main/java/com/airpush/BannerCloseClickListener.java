/*
 * Forwards a click on the banner's close control to its stored close callback, and does nothing
 * when no callback has been set.
 */
package com.airpush;

import android.view.View;

final class BannerCloseClickListener implements View.OnClickListener {
    final TextBannerView banner;

    BannerCloseClickListener(TextBannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        if (this.banner.closeListener != null) {
            this.banner.closeListener.run();
        }
    }
}
