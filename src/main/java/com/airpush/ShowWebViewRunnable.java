package com.airpush;

/**
 * Runs to display the webview for interest based ads.
 */
  final class ShowWebViewRunnable implements Runnable {
    final InterestLayout layout;

    ShowWebViewRunnable(final InterestLayout interestLayout) {
      layout = interestLayout;
    }

    @Override
    public final void run() {
      // Adds the web view only once; a second call would throw, since the view would already have
      // a parent.
      layout.addView(layout.webView);
    }
  }
