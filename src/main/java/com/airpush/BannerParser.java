/*
 * Turns a JSON ad response into a BannerAd. canParse screens the response; parse, or toCreative,
 * then builds the ad, and fillFields copies values from the top level and from the "data" object,
 * with defaults for absent keys. fillFields is public so that subclasses can pass their own
 * BannerAd subtype and get the same fields and tracking URLs. Every tracking URL comes from one
 * template, whose %event% placeholder is replaced by a numeric event code chosen by banner
 * subtype.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerParser extends AdParser {
    /**
     * A URL without the placeholder is returned unchanged, so every derived event URL then equals
     * the template.
     */
    private static String replaceEvent(String url, String event) {
        return url.contains("%event%") ? url.replace("%event%", event) : url;
    }

    /**
     * A missing key or a value that is not an array gives an empty array rather than null, which
     * the beacon loops in BannerAd need; a JSONException partway through also discards the partial
     * result.
     */
    @NonNull
    private static String[] parseStringArray(String arrayName, JSONObject data) {
        try {
            JSONArray events = data.getJSONArray(arrayName);
            String[] result = new String[events.length()];
            for (int i = 0; i < events.length(); i++) {
                result[i] = events.getString(i);
            }
            return result;
        } catch (JSONException e) {
            return new String[0];
        }
    }

    /**
     * The first non-empty value among api_url, track_url and impurl wins; for example, an empty
     * api_url with track_url set returns track_url, and none set returns "".
     */
    private String resolveApiUrl(JSONObject data) {
        return !data.optString("api_url", "").isEmpty() ? data.optString("api_url", "") : !data.optString("track_url", "").isEmpty() ? data.optString("track_url", "") : !data.optString("impurl", "").isEmpty() ? data.optString("impurl", "") : "";
    }

    /**
     * ABS and ABL subtypes take the full screen width; other subtypes use data.width, which
     * defaults to 320. The response must contain a data object.
     */
    private int resolveWidth(JSONObject response) {
        String type = response.optString("banner_type", "");
        return (type.equals("ABS") || type.equals("ABL")) ? ScreenInfo.getScreenWidth() : response.optJSONObject("data").optInt("width", 320);
    }

    @Nullable
    public AdItem parse(@NonNull JSONObject response) {
        BannerAd banner = new BannerAd();
        fillFields(banner, response);
        return banner;
    }

    public void fillFields(BannerAd banner, JSONObject response) {
        int errorEventId;
        int impressionEventId;
        int clickEventId;
        int closeEventId = 0;
        // Base fields are filled first, then type and subtype; the event-code block below reads
        // the subtype back through getSubType.
        super.fillFields(banner, response);
        banner.setType(response.optString("adtype", ""));
        banner.setSubType(response.optString("banner_type", ""));
        // Defaults for absent keys: refresh 30, click refresh 45, close refresh 45 and closable
        // delay 500.
        banner.setRefreshTime(response.optInt("refreshtime", 30));
        banner.setClickRefreshTime(response.optInt("clkt", 45));
        banner.setCloseRefreshTime(response.optInt("crt", 45));
        banner.setClosableDelay(response.optLong("cdd", 500L));
        banner.setNeedAddCloseButton(response.optBoolean("addClose", true));
        // canParse accepts only responses with a non-empty data object, so the code from here on
        // assumes data is non-null.
        JSONObject data = response.optJSONObject("data");
        banner.setUrl(data.optString("url", ""));
        boolean needAlert = data.optInt("cldc", 0) != 0;
        banner.setNeedAlertBeforeAction(needAlert);
        banner.setAdImageUrl(data.optString("adimage", ""));
        banner.setBannerBackgroundColor(data.optString("banner_bg", "#000000"));
        banner.setWidth(resolveWidth(response));
        banner.setHeight(data.optInt("height", 50));
        banner.setApiUrl(resolveApiUrl(data));
        banner.setClickableDelayMills(data.optLong("cld", 500L));
        banner.setContainsOptOut(data.optBoolean("optout", false));
        // Codes by subtype: ABL gives click 29, impression 37 and close 72 with no error; ABS
        // gives 26, 35 and 66 with no error; any other subtype gives 13, 14 and error 89 with no
        // close. The ABS check runs after the if/else and overwrites the values from the default
        // branch.
        if (!banner.getApiUrl().isEmpty()) {
            // Tracking event codes depend on the banner subtype
            if (banner.getSubType().equals("ABL")) {
                clickEventId = 29;
                impressionEventId = 37;
                errorEventId = 0;
                closeEventId = 72;
            } else {
                clickEventId = 13;
                impressionEventId = 14;
                errorEventId = 89;
            }
            if (banner.getSubType().equals("ABS")) {
                clickEventId = 26;
                impressionEventId = 35;
                errorEventId = 0;
                closeEventId = 66;
            }
            banner.setApClickEvent(replaceEvent(banner.getApiUrl(), String.valueOf(clickEventId)));
            banner.setApImpressionEvent(replaceEvent(banner.getApiUrl(), String.valueOf(impressionEventId)));
            // errorEventId is 0 for ABL and ABS, so only other subtypes get an error URL, built
            // with "89", the same value errorEventId holds in that branch.
            if (errorEventId > 0) {
                banner.setApErrorEvent(replaceEvent(banner.getApiUrl(), "89"));
            }
            // closeEventId starts at 0 and is never changed in the default branch, so those
            // banners keep a null close event.
            if (closeEventId > 0) {
                banner.setApCloseEvent(replaceEvent(banner.getApiUrl(), String.valueOf(closeEventId)));
            }
        }
        banner.setTpImpressionEvents(parseStringArray("imp_beacon", data));
        banner.setTpClickEvents(parseStringArray("click_beacon", data));
    }

    /**
     * Accepts only successful BAU responses whose banner_type is image or medium_rectangle, whose
     * data has a non-empty adimage, and whose istag is absent, zero or negative. Any exception
     * during these checks leaves the result false.
     */
    @Override
    public boolean canParse(@NonNull Object response) {
        boolean valid = false;
        if (response instanceof JSONObject) {
            JSONObject obj = (JSONObject) response;
            try {
                if (isSuccessResponse(obj)) {
                    if (obj.optString("adtype", "").equalsIgnoreCase("BAU")) {
                        if (obj.optString("banner_type", "").equals("image") || obj.optString("banner_type", "").equals("medium_rectangle")) {
                            JSONObject data = obj.optJSONObject("data");
                            if (!data.optString("adimage", "").isEmpty()) {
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
    public AdInfo getDelay(@NonNull Object response) {
        return null;
    }

    /**
     * All four conditions must hold: status 200, a data object that is present and non-empty, and
     * a message of "Success" in any letter case.
     */
    public boolean isSuccessResponse(JSONObject response) {
        return response.optInt("status", 0) == 200 && response.optJSONObject("data") != null && response.optJSONObject("data").length() != 0 && response.optString("message", "").equalsIgnoreCase("Success");
    }

    @Override
    @Nullable
    public AdItem toCreative(@NonNull Object response) {
        return parse((JSONObject) response);
    }
}
