package com.airpush;

import android.view.View;

/**
 * Listener for action on buttons: the interest dialog's Close, or a video ad's close button,
 * which closes the ad through the container callback.
 */
  final class CloseButtonListener implements View.OnClickListener {
    final InterestLayout layout;
    final BaseVideoBanner container;

    CloseButtonListener(final InterestLayout interestLayout) {
      layout = interestLayout;
      container = null;
    }

    CloseButtonListener(final BaseVideoBanner baseVideoBanner) {
      container = baseVideoBanner;
      layout = null;
    }

    @Override
    public final void onClick(final View view) {
      if (container != null) {
        container.callback.onClose();
        return;
      }
      // The listener is told first, then loading stops and the web view is destroyed.
      layout.listener.onClose();
      if (layout.webView != null) {
        layout.webView.stopLoading();
        layout.webView.destroy();
      }
    }
  }
