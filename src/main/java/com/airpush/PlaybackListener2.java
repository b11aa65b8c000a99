package com.airpush;

/**
 * Receives playback and navigation events.
 */
public abstract class PlaybackListener2 {

    /**
     * Playback ended.
     */
    abstract void onPlaybackEnd();

    /**
     * Playback click-through.
     */
    abstract void onUrlOpen();

    /**
     * Playback error.
     */
    abstract void onPlaybackError();

}
