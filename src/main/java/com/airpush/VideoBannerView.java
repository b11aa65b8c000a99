/*
 * A video banner whose playback runs in a VpaidWebView added as a child, wired back to this view
 * through VideoBannerPlaybackListener. start, pause and resume do nothing here, and release stops
 * and destroys the web view. The remaining time and the duration are longs cast down to ints.
 */
package com.airpush;

import android.content.Context;
import android.widget.RelativeLayout;

public final class VideoBannerView extends BaseVideoBanner {
    /**
     * Null until setVastEventsListener runs, and the playback listener uses it without a null
     * check.
     */
    BaseAdListener eventsListener;
    long remainTime;
    private VpaidWebView webView;

    public VideoBannerView(Context context, VastAd vastAd) {
        super(context, vastAd);
        // The web view loads its page in its own constructor, so playback setup begins as soon as
        // this view is built.
        this.webView = new VpaidWebView(getContext(), vastAd, new VideoBannerPlaybackListener(this, vastAd));
        addView(this.webView);
    }

    @Override
    protected final RelativeLayout.LayoutParams getProgressTextViewParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        layoutParams.rightMargin = UiUtils.pxToDpRounded(getContext(), 77);
        layoutParams.topMargin = (int) (3.0f * density);
        return layoutParams;
    }

    @Override
    public final int getRemainVideoTime() {
        return (int) this.remainTime;
    }

    @Override
    public final int getVideoDuration() {
        return (int) this.videoDuration;
    }

    /**
     * Keeps its own reference for the playback listener and also hands the listener to the base
     * class.
     */
    public final void setVastEventsListener(BaseAdListener baseAdListener) {
        this.eventsListener = baseAdListener;
        super.setVastBaseEventsListener(baseAdListener);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void pause() {
    }

    /**
     * After destroy the web view must not be used, so nothing should call into this view's
     * playback after release.
     */
    @Override
    public final void release() {
        this.webView.stopLoading();
        this.webView.destroy();
    }

    @Override
    public final void resume() {
    }
}
