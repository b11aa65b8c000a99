/*
 * Request for overlay ads that goes to a fixed endpoint and asks for rich media in a full-page
 * placement.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class OverlayAdRequest extends BaseAdRequest {

    final AdRequestContext requestContext;

    OverlayAdRequest(AdRequestContext adRequestContext, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        this.requestContext = adRequestContext;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        return new URL("https://api.adnetwork.example/overlayads/overlayadcall.php");
    }

    @Override
    protected final void fillParams(HashMap<String, String> hashMap) {
        hashMap.put("banner_type", "rich_media");
        hashMap.put("placement_type", "fullpage");
    }
}
