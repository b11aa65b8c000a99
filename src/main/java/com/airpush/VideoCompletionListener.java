/*
 * When playback ends, stops the player and sends tracking code 99. If stop throws
 * IllegalStateException, the tracking is skipped and the exception is ignored.
 */
package com.airpush;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoAdListener listener;

    VideoCompletionListener(VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            mp.stop();
            listener.onTrack("99");
        } catch (IllegalStateException ex) {
        }
    }
}
