package com.airpush;

import android.widget.RelativeLayout;

import java.util.ArrayList;

final class ShowCloseButtonTask implements Runnable {
	final BannerInterstitialController controller;

	ShowCloseButtonTask(BannerInterstitialController controller) {
		super();
		this.controller = controller;
	}

	/**
	 * Shows the close button in the same place as BannerEventForwarder does when the banner
	 * becomes viewable.
	 */
	public void run() {
		// Top and right alignment rules pin the button to the corner; the anonymous subclass
		// builds the list in one expression.
		BannerInterstitialController.showCloseButton(controller,
				new ArrayList<Integer>() {
					{
						add(RelativeLayout.ALIGN_PARENT_TOP);
						add(RelativeLayout.ALIGN_PARENT_RIGHT);
					}
				}, 5, 5);
	}
}
