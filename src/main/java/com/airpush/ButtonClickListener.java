/*
 * Forwards every click on its view to the controller's listener as onSkip.
 */
package com.airpush;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final BannerInterstitialController controller;

    ButtonClickListener(BannerInterstitialController controller) {
        this.controller = controller;
    }

	@Override
	public void onClick(View v) {
		this.controller.listener.onSkip();
	}
}
