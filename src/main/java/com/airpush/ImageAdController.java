/*
 * Presents a web ad inside a layout. show() shows the ad-choice button with argument 0, attaches
 * an interstitial event listener, adds the view and loads the creative's content URL. canShow is
 * always true, and release() destroys the web view.
 */
package com.airpush;

import android.support.annotation.NonNull;

/**
 * Runs a controller for interstitial ad.
 */
public final class ImageAdController extends AdPresenter<AdWebView, WebAd> {
  public ImageAdController(@NonNull final AdLayout adContainer, @NonNull final AdWebView adView,
                           @NonNull final WebAd creative, final AdOptions options) {
    super(adContainer, adView, creative, options);
  }

  @Override public final boolean canShow() {
    return true;
  }

  @Override
  public final boolean show() {
    layout.showAdChoiceButton(0);
    view.setListener(new InterstitialEventListener(this));
    layout.addView(view);
    view.loadUrl(creative.getContentUrl());

    return true;
  }

  @Override
  public final void release() {
    view.destroy();
  }
}
