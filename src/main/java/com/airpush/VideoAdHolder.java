/*
 * Builds the player in its constructor: the video view goes in first, underneath everything, then
 * the play/pause and replay overlays, then playback starts. The playback methods that
 * BaseVideoBanner calls (start, pause, resume, release, the duration queries) all act on that one
 * video view, and the listeners created here report back into this holder.
 */
package com.airpush;

import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

/**
 * The native video player of a video ad: the ad's video (downloaded, or streamed from its URL)
 * on an {@link AdVideoView}, with play/pause and replay buttons. A tap on the video opens the
 * ad's click-through.
 */
public final class VideoAdHolder extends BaseVideoBanner {
    BaseAdListener eventsListener;
    final AdVideoView videoView;
    final ToggleButton toggleButton;

    public VideoAdHolder(Context context, VastAd vastAd) {
        super(context, vastAd);
        videoView = new AdVideoView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        videoView.setLayoutParams(params);
        String local = vastAd.getDownloadedVideoLocalUri();
        // The downloaded local copy is preferred; the ad's web URL is used only when no local URI
        // exists.
        videoView.setVideoURI(Uri.parse(local != null ? local : vastAd.getVideoWebUrl()));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnClickListener(new VideoClickListener(this));
        // Index 0 keeps the video below the overlays and the progress text that are added later.
        addView(videoView, 0);

        toggleButton = new ToggleButton(context);
        toggleButton.setTextOn("Pause");
        toggleButton.setTextOff("Play");
        // Checked shows "Pause", which matches the playback that start() begins at the end of the
        // constructor.
        toggleButton.setChecked(true);
        toggleButton.setOnClickListener(new ToggleClickListener(this));
        addOverlay(toggleButton, rules(ALIGN_PARENT_BOTTOM, ALIGN_PARENT_LEFT));

        Button replayButton = new Button(context);
        replayButton.setText("Replay");
        replayButton.setOnClickListener(new RestartClickListener(this));
        addOverlay(replayButton, rules(ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL));

        // Playback starts only after the view, its listeners and the buttons are all in place.
        start();
    }

    public final void setVastEventsListener(BaseAdListener baseAdListener) {
        this.eventsListener = baseAdListener;
        // Kept here as well as handed to the base class, which stores it through its own setter.
        super.setVastBaseEventsListener(baseAdListener);
    }

    @Override
    protected final RelativeLayout.LayoutParams getProgressTextViewParams() {
        RelativeLayout.LayoutParams layoutParams = rules(ALIGN_PARENT_TOP, CENTER_HORIZONTAL);
        // 3 dp converted to pixels: at a density of 2.0 the margin is 6 px.
        layoutParams.topMargin = (int) (3.0f * density);
        return layoutParams;
    }

    @Override
    public final int getVideoDuration() {
        int duration = videoView.getDuration();
        // Before the player is prepared, VideoView reports a non-positive duration, so the base
        // class's videoDuration stands in, truncated to an int.
        return duration > 0 ? duration : (int) videoDuration;
    }

    @Override
    public final int getRemainVideoTime() {
        // In milliseconds: a 30000 ms video at position 12000 gives 18000.
        return getVideoDuration() - videoView.getCurrentPosition();
    }

    @Override
    public final void start() {
        videoView.start();
    }

    @Override
    public final void pause() {
        videoView.pause();
    }

    @Override
    public final void resume() {
        // Same call as start: VideoView carries on from the position where it was paused.
        videoView.start();
    }

    /** Plays the video again from its start. */
    final void restart() {
        // Only moves to the start; the play or pause state stays as it was.
        videoView.seekTo(0);
    }

    @Override
    public final void release() {
        // Stops playback and releases the player; start must not be expected to work afterwards.
        videoView.stopPlayback();
    }
}
