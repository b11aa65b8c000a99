/*
 * A VideoView that keeps its playing flag in step with start, resume, pause and stopPlayback,
 * setting the flag before each call reaches the platform view.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.VideoView;

/**
 * Video view which tracks status
 */
public final class AdVideoView extends VideoView {

    /**
     * Is the video view playing.
     */
    boolean playing;

    /**
     * Ctor
     */
    public AdVideoView(@NonNull final Context context) {

        super(context);
        // False until start or resume is called, whatever the view does by itself.
        this.playing = false;
    }

    @Override
    public final void pause() {

        this.playing = false;
        super.pause();
    }

    @Override
    public final void resume() {

        this.playing = true;
        super.resume();
    }

    @Override
    public final void start() {

        this.playing = true;
        super.start();
    }

    @Override
    public final void stopPlayback() {

        this.playing = false;
        super.stopPlayback();
    }
}
