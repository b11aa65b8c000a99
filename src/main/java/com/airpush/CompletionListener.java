/*
 * Forwards the MediaPlayer's end-of-playback callback to VideoAdHolder.onVideoCompleted and keeps
 * no state of its own.
 */
package com.airpush;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoAdHolder holder;

    CompletionListener(VideoAdHolder videoAdHolder) {
        this.holder = videoAdHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.holder.onVideoCompleted();
    }
}
