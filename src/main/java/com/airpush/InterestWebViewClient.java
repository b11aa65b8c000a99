/*
 * Web view client for InterestLayout. Every navigation goes to the layout's listener as a link
 * click instead of loading in the view. The first finished page runs the runnable that adds the
 * web view.
 */
package com.airpush;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Client for webview.
 */
  final class InterestWebViewClient extends WebViewClient {
    final InterestLayout layout;
    final AtomicBoolean pageLoaded;
    final Runnable showWebView;

    InterestWebViewClient(final InterestLayout interestLayout,
                          final AtomicBoolean atomicBoolean, final Runnable webViewRunnable) {
      layout = interestLayout;
      pageLoaded = atomicBoolean;
      showWebView = webViewRunnable;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
      // Null or empty URLs are not reported, but returning true still blocks them.
      if (url != null && !url.isEmpty()) {
        layout.listener.onLinkClicked(url);
      }
      return true;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
      // Only the first finished page wins the compareAndSet, so the view is not added a second
      // time.
      if (pageLoaded.compareAndSet(false, true)) {
        showWebView.run();
      }
      super.onPageFinished(view, url);
    }
  }
