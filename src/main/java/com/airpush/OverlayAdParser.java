/*
 * Turns an ad server JSON response into an OverlayAd. canParse screens the top-level object first,
 * and toCreative then maps the nested data object onto the ad's setters. Required fields raise
 * JSONException, while optional ones fall back to defaults. Beacon arrays are flattened to string
 * arrays along the way.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverlayAdParser extends AdParser {
    private static final String adTypeKey = "adtype";
    private static final String apiUrlKey = "api_url";
    private static final String clickBeaconKey = "click_beacon";
    private static final String clickUrlKey = "click_url";
    private static final String closeIconKey = "cicon";
    protected static final String dataKey = "data";
    private static final String heightKey = "height";
    private static final String impressionBeaconKey = "imp_beacon";
    private static final String impressionUrlKey = "impurl";
    private static final String isFullpageKey = "isFullpage";
    private static final String messageKey = "message";
    private static final String optoutKey = "optout";
    private static final String statusKey = "status";
    private static final String tagKey = "tag";
    private static final String urlKey = "url";
    private static final String widthKey = "width";
    private static final String addCloseKey = "addClose";

    /**
     * A missing array gives an empty array. If any entry can't be read as a string, the stack
     * trace is printed and null is returned instead of a partial array.
     */
    private static String[] toStringArray(@Nullable JSONArray array) {
        String[] strings;
        if (array == null) {
            return new String[0];
        }
        try {
            strings = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                strings[i] = array.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            strings = null;
            return strings;
        }
        return strings;
    }

    @Nullable
    public AdItem parseAd(@NonNull JSONObject object) {
        OverlayAd overlayAd = new OverlayAd();
        fillFields(overlayAd, object);
        try {
            // Only the exact value OLAU marks a non-dialog overlay; every other ad type is treated
            // as a dialog.
            overlayAd.setDialog(!object.getString(adTypeKey).equals("OLAU"));
            overlayAd.setContainsOptOut(object.optBoolean(optoutKey));
            JSONObject data = object.getJSONObject(dataKey);
            // Any non-zero isFullpage means full page. For example, isFullpage 0 with width 320
            // and height 50 yields a 320 by 50 ad, while isFullpage 1 skips both sizes and leaves
            // them at 0.
            overlayAd.setFullPage(data.optInt(isFullpageKey, 0) != 0);
            if (!overlayAd.isFullPage()) {
                overlayAd.setHeight(data.optInt("height", 0));
                overlayAd.setWidth(data.optInt("width", 0));
            }
            overlayAd.setContent(data.getString(tagKey));
            overlayAd.setApiUrl(data.optString(apiUrlKey));
            overlayAd.setNeedAddClose(data.optBoolean(addCloseKey));
            if (overlayAd.isNeedAddClose()) {
                // The empty default means no close image, and OverlayAd.prepare then skips the
                // download.
                String closeIconUrl = data.optString(closeIconKey, "");
                overlayAd.setCloseButtonUrl(closeIconUrl);
            }
            overlayAd.setApClickEvent(data.optString(clickUrlKey));
            overlayAd.setApImpressionEvent(data.optString(impressionUrlKey));
            overlayAd.setThirdPartyClickEvents(toStringArray(data.optJSONArray(clickBeaconKey)));
            overlayAd.setThirdPartyImpressionEvents(toStringArray(data.optJSONArray(impressionBeaconKey)));
            return overlayAd;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    @Nullable
    public AdInfo getDelay(@NonNull Object response) {
        return null;
    }


    @Override
    @Nullable
    public AdItem toCreative(@NonNull Object response) {
        // Assumes canParse has already accepted the response; any other object type fails the
        // cast.
        return parseAd((JSONObject) response);
    }

    @Override
    public boolean canParse(@NonNull Object response) {
        if (response instanceof JSONObject) {
            JSONObject adContainer = (JSONObject) response;
            // Accepts only status 200, an adtype of DAU, DCM, DCC or OLAU, the message Success,
            // and a data value that is a JSON object. The adtype and message are compared ignoring
            // case. A response missing any of these is rejected before parsing.
            if (adContainer.optInt(statusKey, 0) == 200 && (adContainer.optString(adTypeKey, "").equalsIgnoreCase("DAU") || adContainer.optString(adTypeKey, "").equalsIgnoreCase("DCM") || adContainer.optString(adTypeKey, "").equalsIgnoreCase("DCC") || adContainer.optString(adTypeKey, "").equalsIgnoreCase("OLAU")) && adContainer.optString(messageKey, "").equalsIgnoreCase("Success") && adContainer.optJSONObject(dataKey) != null) {
                return true;
            }
            return false;
        }
        return false;
    }
}
