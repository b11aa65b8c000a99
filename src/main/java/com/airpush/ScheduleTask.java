package com.airpush;

import java.util.ArrayList;

final class ScheduleTask implements Runnable {
	final BannerInterstitialController controller;

	ScheduleTask(BannerInterstitialController controller) {
		super();
		this.controller = controller;
	}

	/**
	 * Schedules the same event list and offsets that BannerEventForwarder uses when the banner
	 * becomes viewable.
	 */
	public void run() {
		BannerInterstitialController.scheduleEvents(controller,
				new ArrayList<Integer>() {
					{
						add(10);
						add(11);
					}
				}, 5, 5);
	}
}
