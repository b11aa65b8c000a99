/*
 * Ad request for full-page placements: it adds two fixed parameters to the values BaseAdRequest
 * builds and points at a fixed endpoint.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class FullPageRequest extends BaseAdRequest
{
    final FullPageAdLoader owner;

    FullPageRequest(FullPageAdLoader loader, Context context, String apiKey, String appId)
    {
        super(context, apiKey, appId);
        owner = loader;
    }

    @Override
    protected final void fillParams(HashMap<String, String> values)
    {
        // Both keys are put into the caller's map and replace any values already stored under
        // them.
        values.put("banner_type", "rich_media");
        values.put("placement_type", "fullpage");
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException
    {
        return new URL("https://api.adserver.example/fullpage/adcall.php");
    }
}
