/*
 * Base parser that turns response bytes into a JSONObject and copies the ad type and banner
 * subtype from it into a BaseAd; subclasses build the rest of the ad from that object.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdParser implements CreativeParser<Object> {
    private static final String BANNER_TYPE_KEY = "banner_type";

    private static final String AD_TYPE_KEY = "adtype";

    public void fillFields(final BaseAd ad, final JSONObject json) {
        ad.setType(json.optString(AD_TYPE_KEY, ""));
        // A missing banner type stays null here, while the ad type falls back to an empty string.
        ad.setSubType(json.optString(BANNER_TYPE_KEY, null));
    }

    @Nullable
    public JSONObject parseJson(@NonNull byte[] data) {
        JSONObject json = null;
        try {
            // The bytes are read with the platform default charset, and text that is not a JSON
            // object leaves the result null, so decode returns null.
            json = new JSONObject(new String(data));
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Nullable
    @Override
    public Object decode(@NonNull byte[] data) {
        return parseJson(data);
    }
}
