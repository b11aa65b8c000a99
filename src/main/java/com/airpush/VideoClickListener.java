package com.airpush;

import android.view.View;

/**
 * A tap on the video is the ad's click.
 */
final class VideoClickListener implements View.OnClickListener {
    final VideoAdHolder holder;

    VideoClickListener(VideoAdHolder videoAdHolder) {
        this.holder = videoAdHolder;
    }

    @Override
    public final void onClick(View view) {
        // The click goes through the holder's callback, like the skip button.
        holder.callback.onClick();
    }
}
