package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Banner ad request.
 */
final class BannerRequest extends BaseAdRequest {
    final BannerSize size;

    BannerRequest(final BannerSize adSize, final Context context, final String appId, final String key) {
        super(context, appId, key);
        size = adSize;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        // The test endpoint is chosen on each call, so toggling test mode affects later requests.
        if (AirPush.isTestModeEnabled()) {
            return new URL("https://api.sampleads.example/inappads/testinappadcall.php");
        } else {
            return new URL("https://api.sampleads.example/inappads/inappadcall.php");
        }
    }

    /**
     * Adds the banner parameters.
     *
     * @param map Map of params
     */
    @Override
    protected final void fillParams(final HashMap<String, String> map) {
        map.put("banner_type", "inappad");
        //Custom sizes
        if (size.width > 299 && size.height > 49) {
            map.put("cWidth", "" + size.width);
            map.put("cHeight", "" + size.height);
        }
    }
}
