/*
 * Interstitial view sized from the ad's width and height and centered horizontally; setListener
 * wraps the caller's listener in a CenteredAdListener.
 */
package com.airpush;

import android.content.Context;
import android.widget.RelativeLayout;

public final class CenteredAdView extends InterstitialView {
	public CenteredAdView(Context context, MraidInterstitialAd interstitialAd) {
		super(context, interstitialAd);

		// Used as a multiplier: with a scale of 2.0, a 320 by 50 ad becomes 640 by 100; the int
		// casts drop any fraction.
		float scale = UiUtils.dpToPx(getContext(), 1);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) (interstitialAd.getWidth() * scale),
				(int) (interstitialAd.getHeight() * scale));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		setLayoutParams(layoutParams);
	}
	
    public void setListener(final AdViewListener listener) {
		super.setListener(new CenteredAdListener(this, listener));
    }
}
