/*
 * Checks that a JSON response is a full-page rich media ad and maps it to a RichMediaAd. canParse
 * filters the envelope, and toCreative then parses the same object. parse requires only the url
 * key; the impression and opt-out keys are optional.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichMediaParser extends AdParser
{
    private static final String adTypeKey = "adtype";
    private static final String messageKey = "message";
    private static final String statusKey = "status";
    private static final String impBeaconKey = "imp_beacon";
    private static final String impUrlKey = "impurl";
    private static final String optOutKey = "optout";
    private static final String urlKey = "url";

    /**
     * Copies each array element as a string. A null array gives an empty array, and an element
     * that getString rejects gives null after the stack trace is printed. Example: ["a","b"] gives
     * {"a","b"}.
     */
    private static final String[] parseStringArray(@Nullable JSONArray array)
    {
        if (array == null)
        {
            return new String[0];
        }

        try
        {
            String[] trackArray = new String[array.length()];
            for (int i = 0; i < array.length(); i++)
            {
                trackArray[i] = array.getString(i);
            }
            return trackArray;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public AdItem parse(@NonNull JSONObject data)
    {

        RichMediaAd ad = new RichMediaAd();
        fillFields(ad, data);
        try
        {
            // getString throws when url is absent, which makes parse return null; impurl falls
            // back to an empty string, and a missing imp_beacon gives no beacons.
            ad.setContentUrl(data.getString(urlKey));
            ad.setApImpressionEvent(data.optString(impUrlKey));
            ad.setThirdPartyImpressionEvents(parseStringArray(data.optJSONArray(impBeaconKey)));
            ad.setContainsOptOut(data.optBoolean(optOutKey));
        }
        catch (JSONException e)
        {
            ad = null;
        }

        return ad;
    }

    @Override
    public boolean canParse(@NonNull Object rawResponse)
    {
        boolean valid = false;
        if (rawResponse instanceof JSONObject)
        {
            JSONObject response = (JSONObject) rawResponse;
            // Requires status 200, adtype FP and message Success, the last two in any letter case,
            // plus a non-empty url.
            if (response.optInt(statusKey, 0) == 200 && response.optString(adTypeKey,
                    "").equalsIgnoreCase("FP") && response.optString(messageKey,
                    "").equalsIgnoreCase("Success") && !response.optString(urlKey,
                    "").isEmpty())
            {
                valid = true;
            }
        }
        return valid;
    }

    @Nullable
    @Override
    public AdInfo getDelay(@NonNull Object responce)
    {
        // No delay information is produced, so callers always get null.
        return null;
    }

    /**
     * Casts without checking, so call this only after canParse returned true.
     */
    @Nullable
    @Override
    public AdItem toCreative(@NonNull Object rawResponse)
    {
        return parse((JSONObject) rawResponse);
    }
}
