/*
 * Maps the toggle button's checked state to playback: checked resumes the VideoAdHolder, and
 * unchecked pauses it.
 */
package com.airpush;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final VideoAdHolder holder;

    ToggleClickListener(VideoAdHolder videoAdHolder) {
        this.holder = videoAdHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.toggleButton.isChecked()) {
            this.holder.resume();
        } else {
            this.holder.pause();
        }
    }
}
