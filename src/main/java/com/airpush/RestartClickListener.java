/*
 * On click, calls restart and then resume on the VideoAdHolder, in that order.
 */
package com.airpush;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    final VideoAdHolder holder;

    RestartClickListener(VideoAdHolder videoAdHolder) {
        this.holder = videoAdHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.restart();
        this.holder.resume();
    }
}
