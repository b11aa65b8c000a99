package com.airpush;

import android.view.View;

/**
 * Hands the MRAID events of an inline ad on to its {@link AdViewListener}: the page loaded, a
 * click, a tracking code, a close; and shows or hides the native close button as the ad asks.
 */
final class CenteredAdListener implements MraidListener {
    final CenteredAdView view;
    final AdViewListener listener;

    CenteredAdListener(CenteredAdView view, AdViewListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onAction(ClickEvent clickEvent) {
        listener.onAdError(clickEvent);
    }

    @Override
    public final void onClose() {
        listener.onClose();
    }

    @Override
    public final void trackEvent(String code) {
        String apiUrl = view.ad.getApiUrl();
        // With no API URL on the ad, tracking codes are dropped.
        if (apiUrl != null && !apiUrl.isEmpty()) {
            listener.onTrackingUrl(StatisticsEvent.fromEventTemplate(apiUrl, code));
        }
    }

    @Override
    public final void onResize(ExpandProperties expandProperties) {
    }

    @Override
    public final void onError() {
        // An MRAID error closes the ad, as onClose does.
        listener.onClose();
    }

    @Override
    public final void onHideCustomView() {
    }

    @Override
    public final void onLoaded() {
        listener.onShow();
    }

    @Override
    public final void onExpand(String url) {
    }

    @Override
    public final void onUseCustomClose(boolean viewable) {
        // Ads that don't ask for a close button never get one, whatever the MRAID call says.
        if (!view.ad.isAddClose()) return;
        if (view.closeButton == null) {
            view.closeButton = UiUtils.createCloseButton(view.getContext(), new CenteredAdCloseListener(this));
        }
        // The button is always detached first. It is re-added only when viewable is true, so false
        // hides it.
        view.removeView(view.closeButton);
        if (viewable) {
            view.addView(view.closeButton, UiUtils.topRightParams(view.getContext(), 20));
        }
    }

    @Override
    public final void onShowCustomView(View customView) {
    }
}
