/*
 * Records end-card web events as lifetime parameters on the owning banner's callback, then
 * forwards each click event to that same callback.
 */
package com.airpush;

final class EndCardListener implements WebClientCallback {
	final BaseVideoBanner owner;

	EndCardListener(final BaseVideoBanner owner) {
		this.owner = owner;
	}

	@Override
	public final void onError() {
		this.owner.callback.setParameter("endcardError", 1);
	}

	@Override
	public final void onAction(final ClickEvent event) {
		// Types 0, 1 and 2 set the open, SMS and call flags; any other type sets no flag but is
		// still forwarded below.
		switch (event.getType()) {
			case 0:
				this.owner.callback.setParameter("endcardOpen", 1);
				break;
			case 1:
				this.owner.callback.setParameter("endcardSms", 1);
				break;
			case 2:
				this.owner.callback.setParameter("endcardCall", 1);
				break;
		}
		this.owner.callback.onAction(event);
	}

}
