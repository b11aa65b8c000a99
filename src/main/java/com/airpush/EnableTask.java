/*
 * A Runnable that, when run, enables the view held by the given BannerPresenter.
 */
package com.airpush;

final class EnableTask implements Runnable {
    final BannerPresenter banner;
    EnableTask(BannerPresenter banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        banner.view.setEnabled(true);
    }
}
