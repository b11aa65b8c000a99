/*
 * Shows a tag banner in the layout and runs its timed behaviour through one Handler: an optional
 * refresh retry, re-enabling clicks after a delay, and an optional close button. release()
 * destroys the web view, cancels every pending task on that handler and empties the layout, which
 * is why the event listener calls it before scheduling its own retry.
 */
package com.airpush;

import android.os.Handler;
import android.view.View;

public final class RefreshingAdPresenter extends AdPresenter<WebAdView, TagAd> {

    Handler handler = new Handler();

    public RefreshingAdPresenter(AdLayout adLayout, WebAdView displayAdView, TagAd tagAd, AdOptions adOptions) {
        super(adLayout, displayAdView, tagAd, adOptions);
    }

    @Override
    public boolean show() {
        layout.showAdChoiceButton(View.VISIBLE);
        view.setEventsListener(new BannerEventsListener(this));

        int refreshTime = creative.getRefreshTime();
        if (refreshTime > 0) {
            // A refresh time of zero or less turns off automatic refresh; otherwise seconds become
            // milliseconds, e.g. 45 gives 45000.
            handler.postDelayed(new RetryTask(this), refreshTime * 1000);
        }

        // This delay is passed as is, without the seconds conversion applied to the other delays.
        handler.postDelayed(new EnableClickRunnable(this), creative.getClickableDelayMills());

        if (creative.isNeedAddCloseButton()) {
            handler.postDelayed(new CloseButtonRunnable(this), creative.getClosableDelay() * 1000L);
        }

        layout.addView(view);

        return true;
    }

    @Override
    public boolean canShow() {
        return UiUtils.isViewVisible(layout);
    }

    @Override
    public void release() {
        view.release();
        handler.removeCallbacksAndMessages(null);
        layout.removeAllViews();
    }
}
