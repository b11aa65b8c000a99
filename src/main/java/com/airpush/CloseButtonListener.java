package com.airpush;

import android.view.View;

/**
 * Listener for action on buttons.
 */
  final class CloseButtonListener implements View.OnClickListener {
    final InterestLayout layout;

    CloseButtonListener(final InterestLayout interestLayout) {
      layout = interestLayout;
    }
    @Override
    public final void onClick(final View view) {
      // The listener is told first, then loading stops and the web view is destroyed.
      layout.listener.onClose();
      if (layout.webView != null) {
        layout.webView.stopLoading();
        layout.webView.destroy();
      }
    }
  }
