/*
 * Handles an interstitial's events for InterstitialVideoController. It moves a focused VideoView
 * out of a custom view and plays it in the controller's layout, resizes the layout, launches click
 * actions, and posts tracking codes to the creative's URL template. The videoView field links
 * onViewAttached to onStopVideo and stays null until a VideoView is found. Both close and skip end
 * in the controller listener's onClosed.
 */
package com.airpush;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

final class VideoAdListener implements MraidInterstitialListener {
    final InterstitialVideoController controller;
	private VideoView videoView;

    VideoAdListener(InterstitialVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClose() {
        controller.listener.onClosed();
    }

    @Override
    public void onViewAttached(View view) {
		if (view instanceof FrameLayout) {
			FrameLayout frame = (FrameLayout) view;
			// Only the focused child is checked, so a VideoView that is not focused is ignored.
			View latestView = frame.getFocusedChild();
			if (latestView instanceof VideoView) {
				this.videoView = (VideoView) latestView;
				// The view must leave the frame before it is added to the layout, because Android
				// throws when a view that still has a parent is added.
				frame.removeView(videoView);
				controller.layout.addView(videoView);
				videoView.setOnCompletionListener(new VideoCompletionListener(
						this));
				// This object is both arguments, so an error both tracks and closes through this
				// listener.
				videoView.setOnErrorListener(new VideoErrorListener(this, this));
				videoView.start();
			}
		}
    }

    @Override
    public void onSizeChanged(ExpandProperties properties) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				properties.screenWidth, properties.screenHeight);
		controller.layout.setLayoutParams(params);
    }

    @Override
    public void onAdError(ClickEvent action) {
    	IntentHelper.launch(controller.layout.getContext(), action);
        controller.listener.onShown();
    }

    @Override
    public void onLoadUrl(String url) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		controller.layout.setLayoutParams(params);
		// The layout fills its parent even when the url is null or empty; only the load is
		// skipped.
		if (url != null && !url.isEmpty()) {
			controller.view.webView.loadUrl(url);
		}
    }

    @Override
    public void onSkip() {
        controller.listener.onClosed();
    }

    @Override
    public void onTrack(String eventCode) {
        String trackLink = controller.creative.getApiUrl();
        StatisticsEvent event = null;
        // The code replaces the placeholder: with a template ending in ?e=%event% and code 99, the
        // post ends in ?e=99. A template without the placeholder tracks nothing.
        if (trackLink != null && !trackLink.isEmpty() && trackLink.contains("%event%")) {
            trackLink = trackLink.replace("%event%", eventCode);
            event = StatisticsEvent.post(trackLink);
        }
        if (event != null) {
            StatisticsManager.getInstance().track(event);
        }
    }

    @Override
	public void onTrackClick() {
		String trackLink = controller.creative.getApiUrl();
		StatisticsEvent event = null;
		if (trackLink != null && !trackLink.isEmpty()
				&& trackLink.contains("%event%")) {
			// Same template rule as onTrack, with the code fixed at 90.
			trackLink = trackLink.replace("%event%", "90");
			event = StatisticsEvent.post(trackLink);
		}
		StatisticsManager.getInstance().track(event);
	}
    
	@Override
	public void onStopVideo() {
		// Does nothing until onViewAttached has found a VideoView.
		if (videoView != null) {
			controller.layout.removeView(videoView);
			videoView.stopPlayback();
		}
	}
}
