/*
 * Widget ad request that adds no parameters of its own and always targets a fixed widget endpoint,
 * keeping a reference to the WidgetApi that owns it.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class WidgetRequest extends BaseAdRequest
{
    final WidgetApi owner;

    WidgetRequest(WidgetApi owner, Context ctx, String appId, String apiKey) {
        super(ctx, appId, apiKey);
        this.owner = owner;
    }

    @Override
    protected final void fillParams(HashMap<String, String> params) {

    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        // Builds a new URL object on each call.
        return new URL("https://api.ads-sdk.example/widget/getwidgetads.php");
    }
}
