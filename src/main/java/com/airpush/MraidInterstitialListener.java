/*
 * Callbacks from an MRAID interstitial. BannerEventForwarder maps MraidListener events onto them,
 * and VideoAdListener handles them for video.
 */
package com.airpush;

import android.view.View;

public interface MraidInterstitialListener {
	void onClose();
	void onViewAttached(View view);
	void onSizeChanged(ExpandProperties properties);
	void onAdError(ClickEvent action);
	void onLoadUrl(String url);
	void onSkip();

	// for video
	void onStopVideo();

	void onTrack(String eventCode);

	void onTrackClick();
}
