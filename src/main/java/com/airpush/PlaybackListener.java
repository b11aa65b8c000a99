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
		StatisticsManager.getInstance().track(this.owner.vastAd.getEndCard().getClickTrackers());
		IntentHelper.launch(this.owner.context, event);

		BannerAdController.scheduleRefresh(this.owner, this.owner.vastAd.getAdParams().clickTrackTime * 1000);
		this.owner.videoPlayer.onClickThrough();
		BannerAdController.setRefreshEnabled(this.owner, false);
	}

	@Override
	public final void setParameter(final String key, final Object value) {
		this.owner.vastAd.addLifeTimeEvent(key, value);
	}

	@Override
	public final void onError() {
		final AudioManager audioManager = (AudioManager) this.owner.context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
			else
				//noinspection deprecation
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	@Override
	public final void onSkip() {
		if (this.owner.vastAd.getDownloadedVideoLocalUri() != null) {
			final String filePathToDelete = this.owner.vastAd.getDownloadedVideoLocalUri();
			final File videoFileToDelete = new File(filePathToDelete);
			videoFileToDelete.delete();
		}
		this.owner.playbackController.skip();
		this.owner.adContainer.showAdChoiceButton(0);
		StatisticsManager.getInstance().track(this.owner.vastAd.getEndCard().getImpressionTrackers());
		BannerAdController.scheduleRefresh(this.owner, this.owner.vastAd.getAdParams().refreshTime * 1000);
	}

	@Override
	public final void onClick() {
		IntentHelper.launch(this.owner.context, new LoadedResourceEvent(this.owner.vastAd.getVideoClickThrough()));

		StatisticsManager.getInstance().track(this.owner.vastAd.getEvents().getImpressionTrackers());
		StatisticsManager.getInstance().track(this.owner.vastAd.getEvents().getClickTrackers());
		this.owner.repeatHandler.removeCallbacksAndMessages(null);

		BannerAdController.scheduleRefresh(this.owner, this.owner.vastAd.getAdParams().clickTrackTime * 1000);
		BannerAdController.setRefreshEnabled(this.owner, false);
		this.owner.videoPlayer.onClickThrough();
	}

	@Override
	public final void openSms() {
		StatisticsManager.getInstance().track(this.owner.vastAd.getContentBar().getClickTrackers());

		BannerAdController.scheduleRefresh(this.owner, this.owner.vastAd.getAdParams().clickTrackTime * 1000);
		BannerAdController.setRefreshEnabled(this.owner, false);
	}

	@Override
	public final void showError() {
		this.owner.videoPlayer.handleError();
		BannerAdController.setRefreshEnabled(this.owner, false);
	}

	@Override
	public final void onDismiss() {
		StatisticsManager.getInstance().track(this.owner.vastAd.getContentBar().getImpressionTrackers());
	}

	@Override
	public final void onClose() {
		BannerAdController.scheduleRefresh(this.owner, this.owner.vastAd.getAdParams().creativeRefreshTime * 1000);
		BannerAdController.setRefreshEnabled(this.owner, true);
	}

	@Override
	public final void onFinish() {
		this.owner.repeatHandler.removeCallbacksAndMessages(null);
		this.owner.playbackController.stop();
	}

	@Override
	public final void onStart() {
		this.owner.repeatHandler.post(this.owner.refreshRunnable);
		this.owner.playbackController.start();
	}
}
