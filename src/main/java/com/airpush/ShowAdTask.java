/*
 * Runnable that starts a load on the adapter banner's loader, wrapping the given callback in a
 * ChainedCallback together with that same loader.
 */
package com.airpush;

final class ShowAdTask implements Runnable {
	final ApBannerListenerAdapter owner;
	final AdCallback listener;

	ShowAdTask(final ApBannerListenerAdapter owner, final AdCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.owner.banner.loader.load(new ChainedCallback(this.owner.banner.loader, this.listener));
	}
}
