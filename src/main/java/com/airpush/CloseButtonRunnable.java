package com.airpush;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Posted after a banner's close delay: adds a close button at the top right of the banner's
 * view, which closes the banner the way the view's own close listener does.
 */
final class CloseButtonRunnable implements Runnable {
    final RelativeLayout view;
    final View.OnClickListener closeListener;

    CloseButtonRunnable(InterstitialPresenter presenter) {
        view = presenter.view;
        // Each constructor pairs the view with the close listener that belongs to its presenter
        // type.
        closeListener = new ImageBannerCloseClickListener(presenter.view);
    }

    CloseButtonRunnable(BannerPresenter presenter) {
        view = presenter.view;
        closeListener = new BannerCloseClickListener(presenter.view);
    }

    CloseButtonRunnable(RefreshingAdPresenter presenter) {
        view = presenter.view;
        closeListener = new CloseClickListener(presenter.view);
    }

    @Override
    public final void run() {
        // Each run adds a new button, so running twice leaves two buttons on the view.
        ImageView closeButton = UiUtils.createCloseButton(view.getContext(), closeListener);
        // The button sits at the top right, offset 20 from the edges.
        view.addView(closeButton, UiUtils.topRightParams(view.getContext(), 20));
    }
}
