/*
 * Shows a rich media ad: it wires the dialog's events to a new listener, loads the creative's
 * content URL into the dialog's web view and adds the dialog to the layout. canShow always returns
 * true. release stops and destroys that web view if one exists.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.view.View;

final public class WebAdPresenter extends AdPresenter<AdDialog, RichMediaAd> {
    public WebAdPresenter(AdLayout layout, @NonNull AdDialog adView, @NonNull RichMediaAd ad, AdOptions options) {
        super(layout, adView, ad, options);
    }

    @Override
    public boolean show() {
        layout.showAdChoiceButton(View.VISIBLE);
        view.setListener(new WebAdEventsListener(this));
        view.webView.loadUrl(creative.getContentUrl());
        layout.addView(view);
        return true;
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void release() {
        AdDialog adView = view;
        if (adView.webView != null) {
            try {
                adView.webView.stopLoading();
                adView.webView.destroy();
            } catch (Throwable ignored) {
            }
        }
    }
}
