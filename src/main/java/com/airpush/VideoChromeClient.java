/*
 * Moves a focused AdVideoView out of the web view's full-screen frame into the web view's parent,
 * plays it there, and reports its end or failure to the owner's listener. customView is only set
 * by onShowCustomView, so onHideCustomView removes nothing before it; console messages are
 * dropped.
 */
package com.airpush;

import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Chrome client for expanded video playback
 */
final class VideoChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * The view
     */
    final VpaidWebView owner;

    /**
     * Current playing ad view
     */
    private AdVideoView customView;

    /**
     * Ctor
     *
     * @param view The view
     */
    VideoChromeClient(@NonNull final VpaidWebView view) {

        super();
        this.owner = view;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {

        // Reached because onShowCustomView registered this client as the moved video's completion
        // listener.
        this.owner.listener.onPlaybackEnd();
    }

    @Override
    public final boolean onConsoleMessage(final ConsoleMessage cm) {

        switch (cm.messageLevel()) {

            case TIP:
                break;
            case LOG:
                break;
            case WARNING:
                break;
            case ERROR:
                break;
            case DEBUG:
                break;
        }

        // Returning true marks every console message as handled, whatever its level, so the switch
        // changes nothing.
        return true;
    }

    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra) {

        this.owner.listener.onPlaybackError();
        // Returning true tells MediaPlayer the error is handled, so it does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public final void onHideCustomView() {

        try {
            if (this.customView != null) {
                ((ViewGroup) this.customView.getParent()).removeView(this.customView);
                if (this.customView.isPlaying()) {
                    this.customView.stopPlayback();
                }
            }
        } catch (final Exception ex) {
            // Errors while removing the view are ignored
        }
    }

    @Override
    public final void onShowCustomView(@NonNull final View view,
                                       @NonNull final CustomViewCallback callback) {

        if (view instanceof FrameLayout) {
            final FrameLayout frame = (FrameLayout) view;
            if (frame.getFocusedChild() instanceof AdVideoView) {
                this.customView = (AdVideoView) frame.getFocusedChild();
                frame.removeView(this.customView);
                ((ViewGroup) this.owner.getParent()).addView(this.customView);
                this.customView.setOnCompletionListener(this);
                this.customView.setOnErrorListener(this);
                this.customView.start();
            }
        }
    }
}
