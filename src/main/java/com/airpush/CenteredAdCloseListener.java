/*
 * Click handler that reports a close by calling onClose on the AdViewListener held inside the
 * CenteredAdListener.
 */
package com.airpush;

import android.view.View;

final class CenteredAdCloseListener implements android.view.View.OnClickListener {
	final CenteredAdListener listener;

	CenteredAdCloseListener(CenteredAdListener centeredAdListener) {
		this.listener = centeredAdListener;
	}

	@Override
	public void onClick(View v) {
		this.listener.listener.onClose();
	}
}
