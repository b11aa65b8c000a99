/*
 * Ad request for VAST ads that supplies a fixed endpoint URL and adds cache=0 to the parameters.
 * Context, app id and key are passed to BaseAdRequest.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class VastAdRequest extends BaseAdRequest {
    final AdProvider provider;

    VastAdRequest(AdProvider provider, Context context, String appId, String apiKey) {
        super(context, appId, apiKey);
        this.provider = provider;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        return new URL("https://api.adserver.example/Vast/vastadcall.php");
    }

    @Override
    protected final void fillParams(HashMap<String, String> params) {
        // Adds to the map handed in by the base class; cache is the only entry set here.
        params.put("cache", "0");
    }
}
