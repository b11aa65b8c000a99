package com.airpush;

/**
 * Receives playback and navigation events.
 */
public abstract class VpaidPlaybackListener {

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
