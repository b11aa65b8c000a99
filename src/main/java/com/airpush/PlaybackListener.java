/*
 * Drives a banner video ad's lifecycle from player and content-bar events, all acting on one
 * BannerAdController's context, creative, view, layout, handler and listener. Showing mutes the
 * music stream, and an error unmutes it. Clicks, skips, SMS and close fire the creative's tracker
 * URLs, end playback through BannerAdController.finishPlayback and schedule the controller's next
 * delayed task after a creative-supplied number of seconds. Start and finish pair up by posting
 * and clearing the controller's refreshRunnable on its repeat handler.
 */
package com.airpush;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import java.io.File;

final class PlaybackListener extends BaseAdListener {
	final BannerAdController owner;

	PlaybackListener(final BannerAdController owner) {
		this.owner = owner;
	}

	@Override
	public final void onShow() {
		final AudioManager audioManager = (AudioManager) this.owner.context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// On API 23 and later the mute is applied only when the stream is not already
				// muted; older releases use setStreamMute instead. A null AudioManager skips
				// muting entirely.
				if (!audioManager.isStreamMute(AudioManager.STREAM_MUSIC))
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
			} else {
				//noinspection deprecation
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			}
		}
	}

	@Override
	public final void onAction(final ClickEvent event) {
		StatisticsManager.getInstance().track(this.owner.creative.getEndCard().getClickTrackers());
		IntentHelper.launch(this.owner.context, event);

		// Seconds become milliseconds here: a clickTrackTime of 5 schedules the task 5000 ms
		// later.
		BannerAdController.scheduleDelayedTask(this.owner, this.owner.creative.getAdParams().clickTrackTime * 1000);
		this.owner.view.onClickThrough();
		BannerAdController.finishPlayback(this.owner, false);
		this.owner.listener.onShown();
	}

	@Override
	public final void setParameter(final String key, final Object value) {
		this.owner.creative.addLifeTimeEvent(key, value);
	}

	@Override
	public final void onError() {
		final AudioManager audioManager = (AudioManager) this.owner.context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			// Mirror of onShow, except that it unmutes without first checking the current mute
			// state.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
			else
				//noinspection deprecation
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	@Override
	public final void onSkip() {
		// The cached video file is deleted on skip; its path is null when nothing was downloaded,
		// and then no deletion is attempted.
		if (this.owner.creative.getDownloadedVideoLocalUri() != null) {
			final String filePathToDelete = this.owner.creative.getDownloadedVideoLocalUri();
			final File videoFileToDelete = new File(filePathToDelete);
			videoFileToDelete.delete();
		}
		this.owner.view.skip();
		this.owner.layout.showAdChoiceButton(0);
		StatisticsManager.getInstance().track(this.owner.creative.getEndCard().getImpressionTrackers());
		// After a skip the next task waits refreshTime seconds; for example, 30 becomes 30000 ms.
		BannerAdController.scheduleDelayedTask(this.owner, this.owner.creative.getAdParams().refreshTime * 1000);
	}

	@Override
	public final void onClick() {
		IntentHelper.launch(this.owner.context, new LoadedResourceEvent(this.owner.creative.getVideoClickThrough()));

		StatisticsManager.getInstance().track(this.owner.creative.getEvents().getImpressionTrackers());
		StatisticsManager.getInstance().track(this.owner.creative.getEvents().getClickTrackers());
		// A null token removes every pending callback and message on the handler, which stops the
		// repeating refresh before playback ends.
		this.owner.repeatHandler.removeCallbacksAndMessages(null);

		BannerAdController.scheduleDelayedTask(this.owner, this.owner.creative.getAdParams().clickTrackTime * 1000);
		BannerAdController.finishPlayback(this.owner, false);
		this.owner.view.onClickThrough();
		this.owner.listener.onShown();
	}

	@Override
	public final void openSms() {
		// Tracks only the content-bar clicks and launches nothing, unlike onAction and onClick.
		StatisticsManager.getInstance().track(this.owner.creative.getContentBar().getClickTrackers());

		BannerAdController.scheduleDelayedTask(this.owner, this.owner.creative.getAdParams().clickTrackTime * 1000);
		BannerAdController.finishPlayback(this.owner, false);
	}

	@Override
	public final void showError() {
		this.owner.view.handleError();
		BannerAdController.finishPlayback(this.owner, false);
	}

	@Override
	public final void onDismiss() {
		StatisticsManager.getInstance().track(this.owner.creative.getContentBar().getImpressionTrackers());
	}

	@Override
	public final void onClose() {
		BannerAdController.scheduleDelayedTask(this.owner, this.owner.creative.getAdParams().creativeRefreshTime * 1000);
		// onClose is the only path here that passes true to finishPlayback, and it waits
		// creativeRefreshTime instead of the click or refresh delay.
		BannerAdController.finishPlayback(this.owner, true);
	}

	@Override
	public final void onFinish() {
		// Clears everything pending on the repeat handler, which undoes the post made in onStart.
		this.owner.repeatHandler.removeCallbacksAndMessages(null);
		this.owner.view.stop();
	}

	@Override
	public final void onStart() {
		// Queues refreshRunnable on the repeat handler before the view starts.
		this.owner.repeatHandler.post(this.owner.refreshRunnable);
		this.owner.view.start();
	}
}
