/*
 * Turns a server response into a TagAd in two stages: the raw bytes are decoded as a JSON object,
 * and canParse decides whether that object describes a tag banner before parse builds the ad. A
 * response qualifies when it succeeds, its adtype is BAU or ABU (ignoring case), and its
 * banner_type exactly matches one of five values. Its data object must also hold either a
 * non-empty url for ABU, or a non-null istag with a non-empty tag.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class TagAdParser extends BannerParser {

    @Override
    @Nullable
    public Object decode(@NonNull byte[] responseData) {
        return parseJson(responseData);
    }

    @Override
    public @Nullable
    AdItem toCreative(@NonNull Object data) {
        return parse((JSONObject)data);
    }

    @Override
    @Nullable
    public JSONObject parseJson(@NonNull byte[] data) {
        try {
            // Bytes are decoded with the platform default charset; malformed JSON returns null
            // instead of throwing.
            return new JSONObject(new String(data));

        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    @Nullable
    public AdItem parse(@NonNull JSONObject json) {
        TagAd ad = new TagAd();
        fillFields(ad, json);

        JSONObject dataJson = json.optJSONObject("data");

        // Missing keys give an empty tag and a tag type of 0, because optString and optInt fall
        // back to defaults.
        ad.setTag(dataJson.optString("tag"));
        ad.setTagType(dataJson.optInt("istag"));
        return ad;
    }

    @SuppressWarnings({"RedundantIfStatement"})
    @Override
    public boolean canParse(@NonNull Object data) {
        if (!(data instanceof JSONObject)) {
            return false;
        }
        JSONObject json = (JSONObject) data;

        try {
            if (!isSuccessResponse(json)) {
                return false;
            }
            if ( (json.optString("adtype", "").equalsIgnoreCase("BAU")
                    || json.optString("adtype", "").equalsIgnoreCase("ABU"))
                    && (json.optString("banner_type", "").equals("image")
                    || json.optString("banner_type", "").equals("medium_rectangle")
                    || json.optString("banner_type", "").equals("text")
                    || json.optString("banner_type", "").equals("ABS")
                    || json.optString("banner_type", "").equals("ABL")) ) {
                JSONObject dataJson = json.optJSONObject("data");
                // For ABU, a non-empty url is enough on its own, e.g. adtype "abu" with a url
                // passes even without any tag.
                if (json.optString("adtype", "").equalsIgnoreCase("ABU")
                    && !dataJson.optString("url", "").isEmpty()) {
                    return true;
                } else if (!dataJson.isNull("istag") && !dataJson.optString("tag", "").isEmpty()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

}
