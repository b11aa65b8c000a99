package com.airpush;

import android.support.annotation.NonNull;
import android.view.View;

final public class WebAdPresenter extends AdPresenter<WebAdView2, AdRequest2> {
    public WebAdPresenter(AdLayout layout, @NonNull WebAdView2 adView, @NonNull AdRequest2 ad, AdOptions options) {
        super(layout, adView, ad, options);
    }

    @Override
    public boolean show() {
        layout.showAdChoiceButton(View.VISIBLE);
        view.setListener(new WebAdEventsListener(this));
        view.webView.loadUrl(ad.getContentUrl());
        layout.addView(view);
        return true;
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void release() {
        WebAdView2 adView = view;
        if (adView.webView != null) {
            try {
                adView.webView.stopLoading();
                adView.webView.destroy();
            } catch (Throwable ignored) {
            }
        }
    }
}
