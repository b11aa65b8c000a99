package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class BannerRequest extends BaseAdRequest {

    final AdContent loader;

    BannerRequest(AdContent adContent, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        loader = adContent;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        // Test mode is read each time the URL is built, so it picks the test endpoint even if
        // enabled after this request was created.
        return AirPush.isTestModeEnabled() ? new URL("https://api.adserver.example/inappads/testinappadcall.php")
                                           : new URL("https://api.adserver.example/inappads/inappadcall.php");
    }

    @Override
    protected final void fillParams(HashMap<String, String> params) {
        // The banner type is always "360". The placement id is sent as text.
        params.put("banner_type", "360");
        params.put("placement_id", "" + loader.placementId);
    }
}
