/*
 * Ad request for full-page rich-media interstitials. It supplies a fixed endpoint URL and adds two
 * fixed parameters to the map it is given.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class InterstitialAdRequest extends BaseAdRequest {
	final CreativeViewFactory owner;

	InterstitialAdRequest(final CreativeViewFactory owner, final Context context, final String accountId, final String appCode) {
		super(context, accountId, appCode);
		this.owner = owner;
	}

	@NonNull
	@Override
	public final URL getUrl() throws MalformedURLException {
		// The URL is a constant literal, so the declared MalformedURLException cannot arise for
		// this value.
		return new URL("https://api.adserver.example/lp/getinterstitialads.php");
	}

	@Override
	protected final void fillParams(final HashMap<String, String> params) {
		// Both values are constants, so every request from this class is tagged as a full-page
		// rich-media ad.
		params.put("banner_type", "rich_media");
		params.put("placement_type", "fullpage");
	}
}
