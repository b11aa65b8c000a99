package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Requests full-page rich-media ads; test mode selects a different endpoint.
 */
final class AdRequest extends BaseAdRequest {

    final AdViewFactory factory;

    AdRequest(final AdViewFactory factory, Context context, String placementId, String channelId) {
        super(context, placementId, channelId);
        this.factory = factory;
    }

    /**
     * The method that builds and returns the URL to fetch the ad for the webview ad type.
     *
     * @return URL
     * @throws MalformedURLException
     */
    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        // The endpoint is chosen on every call, so a change to the test-mode flag applies to the
        // next request.
        if (AirPush.isTestModeEnabled())
            return new URL("https://api.adserver.example/mraid/adcall.php");
        return new URL("https://api.adserver.example/mraid/mraidadcall.php");
    }

    @Override
    protected final void fillParams(final HashMap<String, String> requestParams) {
        requestParams.put("banner_type", "rich_media");
        requestParams.put("placement_type", "fullpage");
    }
}
