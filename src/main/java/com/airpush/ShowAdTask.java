package com.airpush;

final class ShowAdTask implements Runnable {
	final BannerListenerAdapter owner;
	final AdCallback listener;

	ShowAdTask(final BannerListenerAdapter owner, final AdCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.owner.banner.adContainer.show(this.owner.banner, this.listener);
	}
}
