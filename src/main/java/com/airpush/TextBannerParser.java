/*
 * Extends BannerParser for text banners. canParse accepts successful BAU responses whose
 * banner_type is text and whose data has a non-empty url. parse fills a TextBannerAd through the
 * shared fillFields and then adds title, text and text colour. decode turns raw bytes into a
 * JSONObject through parseJson, giving null for malformed JSON, and toCreative casts the decoded
 * object back for parse.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class TextBannerParser extends BannerParser {
    @Override
    @Nullable
    public AdItem parse(@NonNull JSONObject response) {
        TextBannerAd ad = new TextBannerAd();
        fillFields(ad, response);
        JSONObject obj = response.optJSONObject("data");
        // optString without a fallback gives an empty string when title is absent; text colour
        // defaults to white and text to "".
        ad.setTitle(obj.optString("title"));
        ad.setTextColor(obj.optString("text_color", "#FFFFFF"));
        ad.setText(obj.optString("text", ""));
        return ad;
    }

    @Override
    @Nullable
    public JSONObject parseJson(@NonNull byte[] rawResponse) {
        JSONObject json = null;
        try {
            // new String decodes with the platform default charset, which is UTF-8 on Android.
            return new JSONObject(new String(rawResponse));
        } catch (JSONException e) {
            return json;
        }
    }

    @Override
    public boolean canParse(@NonNull Object response) {
        boolean valid = false;
        if (response instanceof JSONObject) {
            JSONObject object = (JSONObject) response;
            try {
                if (isSuccessResponse(object)) {
                    if (object.optString("adtype", "").equalsIgnoreCase("BAU")) {
                        if (object.optString("banner_type", "").equals("text")) {
                            JSONObject data = object.optJSONObject("data");
                            // Text banners are required to have a non-empty url here, in place of
                            // the adimage check that the image parser makes.
                            if (!data.optString("url", "").isEmpty()) {
                                if (data.optInt("istag", 0) <= 0) {
                                    valid = true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return valid;
    }

    @Override
    @Nullable
    public Object decode(@NonNull byte[] rawResponse) {
        return parseJson(rawResponse);
    }

    @Override
    @Nullable
    public AdItem toCreative(@NonNull Object response) {
        return parse((JSONObject) response);
    }
}
