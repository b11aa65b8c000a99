/*
 * Parses web ad responses. canParse checks the JSONObject that AdParser.decode produces for status
 * 200, adtype AW, message Success and a non-empty url. toCreative then builds a WebAd from that
 * object. The beacon arrays come from click_beacon and imp_beacon, and the click URL, impression
 * URL and opt-out flag are optional.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebAdParser extends AdParser {
    private static final String AD_TYPE_KEY = "adtype";
    private static final String MESSAGE_KEY = "message";
    private static final String STATUS_KEY = "status";
    private static final String IMPRESSION_BEACON_KEY = "imp_beacon";
    private static final String CLICK_BEACON_KEY = "click_beacon";
    private static final String IMPRESSION_URL_KEY = "impurl";
    private static final String CLICK_URL_KEY = "click_url";
    private static final String OPT_OUT_KEY = "optout";
    private static final String URL_KEY = "url";

    @Nullable
    public AdItem parseAd(@NonNull JSONObject json) {
        final WebAd ad = new WebAd();
        super.fillFields(ad, json);
        try {
            // url is the only required field: getString throws if it is absent, and the whole ad
            // then comes back as null.
            ad.setContentUrl(json.getString(URL_KEY));
            // optString returns an empty string when the key is missing.
            ad.setApClickEvent(json.optString(CLICK_URL_KEY));
            ad.setApImpressionEvent(json.optString(IMPRESSION_URL_KEY));
            ad.setContainsOptOut(json.optBoolean(OPT_OUT_KEY));
            ad.setThirdPartyClickEvents(parseStringArray(json.optJSONArray(CLICK_BEACON_KEY)));
            ad.setThirdPartyImpressionEvents(parseStringArray(json.optJSONArray(IMPRESSION_BEACON_KEY)));
            return ad;
        } catch (JSONException ignored) {
            return null;
        }
    }

    private static String[] parseStringArray(JSONArray array) {
        // A missing array yields an empty one, so WebAd's event loops just add nothing.
        if (array == null)
            return new String[0];
        try {
            final String[] result = new String[array.length()];
            for (int i = 0; i < array.length(); ++i) {
                result[i] = array.getString(i);
            }
            return result;
        } catch (JSONException e) {
            // If any element can't be read as a string, the whole array comes back as null.
            return null;
        }
    }

    @Override
    public boolean canParse(@NonNull Object data) {
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            // The string checks ignore case, so aw and SUCCESS also pass; a missing status
            // defaults to 0 and is rejected.
            if (json.optInt(STATUS_KEY, 0) == 200
                    && json.optString(AD_TYPE_KEY, "").equalsIgnoreCase("AW")
                    && json.optString(MESSAGE_KEY, "").equalsIgnoreCase("Success")
                    && !json.optString(URL_KEY, "").isEmpty()) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    @Override
    public AdInfo getDelay(@NonNull Object data) {
        // Web ads carry no delay information, so this always returns null.
        return null;
    }

    @Nullable
    @Override
    public AdItem toCreative(@NonNull Object data) {
        // The cast assumes canParse already accepted this object.
        return parseAd((JSONObject) data);
    }
}
