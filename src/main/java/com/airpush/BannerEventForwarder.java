package com.airpush;

import android.view.View;

import java.util.ArrayList;

/**
 * Maps MRAID callbacks onto MraidInterstitialListener. Several go to differently named methods, so follow
 * the call rather than the name.
 */
final class BannerEventForwarder implements MraidListener {
	final BannerInterstitialController interstitial;
	final MraidInterstitialListener listener;

	BannerEventForwarder(BannerInterstitialController interstitial,
			MraidInterstitialListener listener) {
		this.interstitial = interstitial;
		this.listener = listener;
	}

	@Override
	public void onClose() {
		listener.onClose();
	}

	@Override
	public void onShowCustomView(View view) {
		listener.onViewAttached(view);
	}

	@Override
	public void onResize(ExpandProperties properties) {
		// The size is applied first. Events are then scheduled with orientations and offsets taken
		// from the same properties.
		listener.onSizeChanged(properties);

		BannerInterstitialController.scheduleEvents(interstitial,
				properties.supportedOrientations, properties.offsetX,
				properties.offsetY);
	}

	@Override
	public void onAction(ClickEvent action) {
		listener.onAdError(action);
	}

	@Override
	public void onExpand(String url) {
		listener.onLoadUrl(url);
	}

	@Override
	public void onUseCustomClose(boolean isViewable) {
		// Becoming viewable schedules the fixed event list; leaving view cancels pending events.
		if (isViewable)
			BannerInterstitialController.scheduleEvents(interstitial,
					new ArrayList<Integer>() {
						{
							add(10);
							add(11);
						}
					}, 5, 5);
		else
			BannerInterstitialController.cancelEvents(interstitial);
	}

	@Override
	public void onError() {
		listener.onSkip();
	}

	@Override
	public void trackEvent(String message) {
		listener.onTrack(message);
	}

	@Override
	public void onHideCustomView() {
		listener.onStopVideo();
	}

	@Override
	public void onLoaded() {
		listener.onTrackClick();
	}
}
