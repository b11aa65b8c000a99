package com.airpush;

import android.view.View;
import android.widget.RelativeLayout;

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
		// The size is applied first. The close button is then placed with the rules and offsets taken
		// from the same properties.
		listener.onSizeChanged(properties);

		BannerInterstitialController.showCloseButton(interstitial,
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
		// Becoming viewable shows the close button in its fixed place; leaving view removes it.
		if (isViewable)
			BannerInterstitialController.showCloseButton(interstitial,
					new ArrayList<Integer>() {
						{
							add(RelativeLayout.ALIGN_PARENT_TOP);
							add(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					}, 5, 5);
		else
			BannerInterstitialController.removeCloseButton(interstitial);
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
