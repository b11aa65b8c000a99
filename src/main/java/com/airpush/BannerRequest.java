/*
 * Builds the banner ad request on top of BaseAdRequest, in one of two modes fixed by the
 * constructor used, which leaves exactly one of loader and size non-null. The URL picks the test
 * endpoint when test mode is enabled. fillParams adds the banner type plus either the placement id
 * or an optional custom size.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Banner ad request: the 360 banner's, with its placement, or the in-app banner's, with its size.
 */
final class BannerRequest extends BaseAdRequest {

    final AdContent loader;
    final BannerLoader size;

    BannerRequest(AdContent adContent, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        loader = adContent;
        size = null;
    }

    BannerRequest(final BannerLoader adSize, final Context context, final String appId, final String key) {
        super(context, appId, key);
        size = adSize;
        loader = null;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        return AirPush.isTestModeEnabled() ? new URL("https://api.adserver.example/inappads/testinappadcall.php")
                                           : new URL("https://api.adserver.example/inappads/inappadcall.php");
    }

    /**
     * Adds the banner parameters.
     *
     * @param params Map of params
     */
    @Override
    protected final void fillParams(HashMap<String, String> params) {
        // A non-null size means the in-app constructor ran; returning early keeps the 360
        // placement key out of the request.
        if (size != null) {
            params.put("banner_type", "inappad");
            //Custom sizes
            if (size.width > 299 && size.height > 49) {
                params.put("cWidth", "" + size.width);
                params.put("cHeight", "" + size.height);
            }
            return;
        }
        params.put("banner_type", "360");
        // loader is non-null here because size was null, which means the 360 constructor ran.
        params.put("placement_id", "" + loader.placementId);
    }
}
