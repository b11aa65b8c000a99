/*
 * Validates a JSON ad response and turns it into a MraidInterstitialAd. canParse checks the
 * envelope. toCreative then hands the same object to parse, which reads timing fields from the top
 * level and display fields from the nested data value. Optional keys that are missing fall back to
 * fixed defaults, but a missing or unreadable data value makes parse return null.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

public class InterstitialParser extends AdParser
{

    static final String impUrlKey = "impurl";
    static final String trackUrlKey = "track_url";
    private final String adTypeKey = "adtype";
    private final String messageKey = "message";
    private final String statusKey = "status";

    private final String fullpageKey = "isFullpage";
    private final String width = "width";
    private final String height = "height";
    private final String tagKey = "tag";
    private final String tagTypeKey = "istag";
    private final String urlKey = "url";
    private final String impUrlKey2 = "impurl";
    private final String dataKey = "data";

    private final String optOutKey = "optout";
    private final String refreshTimeKey = "refreshtime";
    private final String clickTimeKey = "clkt";
    /**
     * how long to wait for close button
     */
    private final String closeDelayKey = "cdd";
    /**
     * close button delay used when the response has none
     */
    private final int addCloseDefaultDelay = 500;
    private final String addCloseKey = "addClose";
    private final String errorKey = "error";
    private final String crtKey = "crt";
    private final int defaultRefreshTime = 30;
    private final int defaultWidth = 320;
    private final int defaultHeight = 50;

    /**
     * Returns the first non-empty value among impurl and track_url, or an empty string; for
     * {"impurl":"","track_url":"t"} it returns "t".
     */
    private String extractImpressionUrl(JSONObject response)
    {
        if (!(response.optString(impUrlKey, "").isEmpty()))
        {
            return response.optString(impUrlKey, "");
        }
        if (!(response.optString(trackUrlKey, "").isEmpty()))
        {
            return response.optString(trackUrlKey, "");
        }
        if (!(response.optString(impUrlKey, "").isEmpty()))
        {
            return response.optString(impUrlKey, "");
        }
        return "";
    }

    @Nullable
    public AdItem parse(@NonNull JSONObject data)
    {
        MraidInterstitialAd ad = new MraidInterstitialAd();
        fillFields(ad, data);
        // The top-level keys are read before the data block, but if the data block fails the whole
        // ad is still discarded.
        ad.setNeedErrorReporting(data.optBoolean(errorKey));
        ad.setRefreshTime(data.optInt(crtKey, defaultRefreshTime));
        // The close and click refresh times both come from the clkt key and default to 30, the
        // same default used for crt.
        ad.setCloseRefreshTime(data.optInt(clickTimeKey, defaultRefreshTime));
        ad.setClickRefreshTime(data.optInt(clickTimeKey, defaultRefreshTime));
        ad.setAddCloseDelay(data.optLong(closeDelayKey, addCloseDefaultDelay));
        try
        {
            // data is re-parsed from its string form, so an absent key or text that is not a JSON
            // object throws here and the method returns null.
            JSONObject normalData = new JSONObject(data.getString(dataKey));
            ad.setUrl(normalData.optString(urlKey));
            ad.setApiUrl(extractImpressionUrl(normalData));
            // addClose defaults to true here, unlike the false default in MraidInterstitialAd;
            // width and height fall back to 320 and 50.
            ad.setAddClose(normalData.optBoolean(addCloseKey, true));
            ad.setWidth(normalData.optInt(width, defaultWidth));
            ad.setHeight(normalData.optInt(height, defaultHeight));
            ad.setTagType(normalData.optInt(tagTypeKey));
            ad.setTag(normalData.optString(tagKey));
            ad.setContainsoptOut(normalData.optBoolean(optOutKey));
            //default is 1
            ad.setFullScreen((normalData.optInt(fullpageKey, 1) == 1));
        }
        catch (Exception e)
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
            // Every condition must hold: status exactly 200, adtype MFP, MIN or MIT in any letter
            // case, a non-empty data object, and message Success in any letter case.
            if (response.optInt(statusKey, 0) == 200 &&
                    (response.optString(adTypeKey,
                            "").equalsIgnoreCase("MFP") ||
                            response.optString(adTypeKey,
                                    "").equalsIgnoreCase("MIN") || response.optString(
                            adTypeKey, "").equalsIgnoreCase("MIT")) &&
                    response.optJSONObject("data") != null &&
                    !(response.optJSONObject("data").length() == 0) &&
                    response.optString(messageKey,
                            "").equalsIgnoreCase("Success"))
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
        // No delay information is produced for this response type, so callers always get null.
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
