/*
 * On a player error, sends tracking code 89 and then closes through the listener. Returning false
 * tells MediaPlayer the error was not handled, so its completion listener is called as well.
 */
package com.airpush;

import android.media.MediaPlayer;

 final class VideoErrorListener implements MediaPlayer.OnErrorListener {
 	final VideoAdListener videoListener;
 	final MraidInterstitialListener listener;
 	
	VideoErrorListener(VideoAdListener videoListener, MraidInterstitialListener listener) {
		this.videoListener = videoListener;
		this.listener = listener;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		videoListener.onTrack("89");
		listener.onClose();
		return false;
	}
}
