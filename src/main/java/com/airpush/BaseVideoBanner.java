package com.airpush;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the video ad views: around the player it shows the remaining time, a mute toggle, a
 * skip button once the ad may be skipped, the ad's content bar, and when the video ends or is
 * skipped its end card with a close button. User actions go to the {@link BaseAdListener}.
 */
public abstract class BaseVideoBanner extends RelativeLayout {
    final VastAd vastAd;
    BaseAdListener callback;
    /** True while the sound is muted by the mute toggle. */
    boolean expanded;
    float density;
    long videoDuration;
    int orientation;
    private final TextView progressText;
    private final Button skipButton;
    private final ImageView closeButton;

    /**
     * Overlays are added in this order and each draws over the ones before. The end card added
     * later covers them all.
     */
    public BaseVideoBanner(Context context, VastAd vastAd) {
        super(context);
        this.vastAd = vastAd;
        this.density = context.getResources().getDisplayMetrics().density;
        this.videoDuration = vastAd.getDuration();
        setBackgroundColor(Color.BLACK);

        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        addOverlay(progressText, getProgressTextViewParams());

        ImageButton muteButton = new ImageButton(context);
        muteButton.setContentDescription("Mute");
        muteButton.setBackground(context.getResources().getDrawable(android.R.drawable.ic_lock_silent_mode_off, null));
        muteButton.setOnClickListener(new ToggleButtonListener(this, muteButton, muteButton.getBackground()));
        addOverlay(muteButton, rules(ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT));

        skipButton = new Button(context);
        skipButton.setText("Skip");
        skipButton.setVisibility(GONE);
        skipButton.setOnClickListener(new SkipButtonListener(this));
        addOverlay(skipButton, rules(ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT));

        closeButton = UiUtils.createCloseButton(context, new CloseButtonListener(this));
        // Without a local close icon, the button keeps the default image from createCloseButton.
        if (vastAd.getCloseIconLocalPath() != null) {
            closeButton.setImageBitmap(UiUtils.loadBitmapFromFile(vastAd.getCloseIconLocalPath()));
        }
        closeButton.setVisibility(GONE);
        addOverlay(closeButton, rules(ALIGN_PARENT_TOP, ALIGN_PARENT_RIGHT));

        AdConfig params = vastAd.getAdParams();
        // The bar is built only when the ad's params give a non-zero bar mode and the ad carries
        // content-bar data.
        if (params != null && params.contentBarMode != 0 && vastAd.getContentBar() != null) {
            try {
                OverlayWebView contentBar = new OverlayWebView(context, params, vastAd.getContentBar(), new ContentBarActionHandler(this));
                RelativeLayout.LayoutParams barParams = rules(ALIGN_PARENT_BOTTOM);
                barParams.width = LayoutParams.MATCH_PARENT;
                // The bar height is in dp and spans the full width at the bottom.
                barParams.height = UiUtils.dpToPxRounded(context, params.contentBarHeight);
                addOverlay(contentBar, barParams);
            } catch (NullPointerException noContentBar) {
                // The content bar's details are missing from the reply: the video shows without it.
            }
        }
    }

    /** Wrap-content layout params with the given rules. */
    static RelativeLayout.LayoutParams rules(int... rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int rule : rules) params.addRule(rule);
        return params;
    }

    /** Adds a view over the player; subclasses add the player itself first. */
    final void addOverlay(View view, RelativeLayout.LayoutParams params) {
        view.setLayoutParams(params);
        addView(view);
    }

    protected abstract RelativeLayout.LayoutParams getProgressTextViewParams();

    public abstract int getRemainVideoTime();

    public abstract int getVideoDuration();

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public final void setVastBaseEventsListener(BaseAdListener listener) {
        this.callback = listener;
    }

    /** Stops the ad for good. */
    public final void stop() {
        release();
    }

    /** Called every 500 ms while the video plays: the remaining seconds, and skip once allowed. */
    final void updateProgress() {
        int remain = getRemainVideoTime();
        // The remaining time is in ms, shown as whole seconds. For example, 4500 shows "4", and a
        // negative remaining time shows "0".
        progressText.setText(String.valueOf(Math.max(0, remain) / 1000));
        // Elapsed time is duration minus remaining. For example, a duration of 30000 with 24000
        // remaining gives 6000, so an offset of 5000 shows Skip. Skip stays hidden once the close
        // button shows.
        if (vastAd.isSkipable() && closeButton.getVisibility() != VISIBLE
                && getVideoDuration() - remain >= vastAd.getSkipableOffset()) {
            skipButton.setVisibility(VISIBLE);
        }
    }

    /** The user left for the ad's click-through: playback pauses. */
    final void onClickThrough() {
        pause();
    }

    /** Playback failed: the ad closes. */
    final void handleError() {
        // The close is posted, so it runs after the current call returns rather than inside it.
        post(new AutoCloseRunnable(this));
    }

    /** The user skipped the video. */
    final void skip() {
        pause();
        // Skipping ends the same way as a finished video: the end card shows, or the ad closes.
        onVideoCompleted();
    }

    /** The video is over: the end card and the close button show, or without an end card the ad closes. */
    final void onVideoCompleted() {
        progressText.setVisibility(GONE);
        skipButton.setVisibility(GONE);
        if (vastAd.getEndCard() == null) {
            // Without an end card there is nothing more to show, so the ad closes.
            post(new AutoCloseRunnable(this));
            return;
        }
        addView(new EndCardView(this, vastAd, new EndCardListener(this)));
        // The close button was added before the end card, so it is brought to the front to stay
        // above the card.
        closeButton.setVisibility(VISIBLE);
        closeButton.bringToFront();
    }
}
