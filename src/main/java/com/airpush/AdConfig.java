package com.airpush;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad configuration
 *
 * @deprecated
 */
@Deprecated
public final class AdConfig implements Serializable {

    /**
     * Refresh time
     */
    public int refreshTime;

    /**
     * Creative refresh time
     */
    public int creativeRefreshTime;

    /**
     * Click track time
     */
    public int clickTrackTime;

    /**
     * Is the sdk managing redirects?
     */
    public boolean isSdkRedirect;

    /**
     * Close load delay
     */
    public long closeLoadDelay;

    /**
     * Close load delay count
     */
    private int closeLoadDelayCount;

    /**
     * Close display delay in milliseconds
     */
    private long closeDisplayDelay;

    /**
     * Show close button on interstitial?
     */
    public boolean showCloseButton;

    /**
     * Close button source
     */
    public String closeIcon;

    /**
     * Background for html video
     */
    private String videoBackground;

    /**
     * Content bar
     */
    public int contentBarMode;

    /**
     * Ad type
     */
    private String adType;

    /**
     * Ad params
     */
    private String adParams;

    /**
     * Content bar tag flag
     */
    public int tagContentBar;

    /**
     * End card tag flag
     */
    public int tagEndCard;

    /**
     * Height of the player
     */
    private int playerHeight;

    /**
     * Height of the content bar
     */
    public int contentBarHeight;

    /**
     * Enable/disable iframe in vpaid
     */
    public int enableIframe;

    /**
     * Track url
     */
    public String trackUrl;

    /**
     * Opt Out
     */
    public boolean optOut;

    /**
     * Parses a JSON string whose text may still carry XML entities; fields missing or null in it
     * get the defaults below.
     */
    public AdConfig(@NonNull String response) throws JSONException {

        // Defaults
        boolean showCloseButton = true;
        String trackUrl = null;
        int enableIframe = 0;

        this.playerHeight = 180;
        this.contentBarHeight = 50;
        this.enableIframe = 0;

        // Unescape XML entities
        response = response.replaceAll("&apos;", "'").replaceAll("&quot;", "\"")
                .replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&");
        // The entities are undone before parsing, so an escaped quote becomes a literal one and
        // can break the JSON.
        final JSONObject config = new JSONObject(response);

        // Params
        this.adType = config.isNull("adtype") ? null : config.getString("adtype");
        // The refresh times default to 45 each when the key is absent or JSON null.
        this.refreshTime = config.isNull("refreshtime") ? 45 : config.getInt("refreshtime");
        this.creativeRefreshTime = config.isNull("crt") ? 45 : config.getInt("crt");
        this.clickTrackTime = config.isNull("clkt") ? 45 : config.getInt("clkt");
        // Redirect handling defaults to the SDK unless the config sets false.
        this.isSdkRedirect = config.isNull("is_sdk_redirect") ? true : config.getBoolean("is_sdk_redirect");

        // cld is taken as-is, with no scaling, unlike cdd.
        this.closeLoadDelay = config.isNull("cld") ? 500 : config.getLong("cld");
        this.closeLoadDelayCount = config.isNull("cldc") ? 0 : config.getInt("cldc");
        // cdd arrives in seconds and is stored in milliseconds: 3 becomes 3000, and an absent key
        // means 1000.
        this.closeDisplayDelay = config.isNull("cdd") ? 1000L : config.getInt("cdd") * 1000L;
        // The close button is shown unless addClose is explicitly false.
        this.showCloseButton = config.isNull("addClose") ? showCloseButton : config.getBoolean("addClose");

        this.contentBarMode = config.isNull("contentBar") ? 0 : config.getInt("contentBar");
        this.adParams = config.isNull("adparams") ? null : config.getString("adparams");

        // Close button icon
        this.closeIcon = config.isNull("cicon") ? null : config.getString("cicon");

        // Video background
        this.videoBackground = config.isNull("videoBg") ? null : config.getString("videoBg");

        // Ad Tag
        this.tagContentBar = config.isNull("istagContentbar") ? 0 : config.getInt("istagContentbar");
        this.tagEndCard = config.isNull("istagEndcard") ? 0 : config.getInt("istagEndcard");

        // Player height
        this.playerHeight = config.isNull("playerHeight") ? 180 : config.getInt("playerHeight");

        // Content Bar height
        this.contentBarHeight = config.isNull("contentBarHeight") ? 50 : config.getInt("contentBarHeight");

        // enableIframe
        this.enableIframe = config.isNull("enableIframe") ? enableIframe : config.getInt("enableIframe");

        // trackurl
        this.trackUrl = config.isNull("track_url") ? trackUrl : config.getString("track_url");

        // optout
        if (!config.isNull("optout"))
            this.optOut = config.getBoolean("optout");
    }
}
