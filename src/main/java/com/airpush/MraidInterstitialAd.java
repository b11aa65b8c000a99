/*
 * Serializable data holder for an interstitial ad. InterstitialParser fills it from a server
 * response and InterstitialView reads it when loading. It reports type id 8, always claims to be
 * prepared and returns no parser class, so it has no behaviour beyond its fields.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Interstitial ad model
 *
 */
public class MraidInterstitialAd extends BaseAd implements Serializable {

    public static final int TYPE_ID = 8;
    private String url;
    /**
     * Holds the impression URL that InterstitialParser picks from impurl or track_url.
     */
    private String apiUrl;
    private boolean needErrorReporting;

    private int width;
    private int height;
    /**
     * Inline markup; InterstitialView uses it only when tagType is above 0.
     */
    private String tag;
    private int tagType;
    /**
     * Filled from crt; the click and close refresh times are both filled from clkt, and the parser
     * defaults each to 30.
     */
    private long refreshTime;
    private long clickRefreshTime;
    private long closeRefreshTime;
    /**
     * Filled from isFullpage; it is true when that value is 1 or absent.
     */
    private boolean isFullScreen;
    /**
     * Starts false, but InterstitialParser sets it to true unless the response's addClose says
     * otherwise.
     */
    private boolean addClose = false;
    private long addCloseDelay = 500;
    private boolean containsoptOut = false;

    /**
     * InterstitialView passes this to MraidView; it stays interstitial unless setPlacementType
     * changes it.
     */
    private String placementType = "interstitial";

    @Override
    public boolean containsOptOut() {
        // Delegates to isContainsoptOut, which holds the value read from the optout key.
        return isContainsoptOut();
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    public long getAddCloseDelay() {
        return addCloseDelay;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public long getClickRefreshTime() {
        return clickRefreshTime;
    }

    public long getCloseRefreshTime() {
        return closeRefreshTime;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public Class<? extends InterstitialParser> getParser() {
        return null;
    }

    public String getPlacementType() {
        return placementType;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getTag() {
        return tag;
    }

    public int getTagType() {
        return tagType;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAddClose() {
        return addClose;
    }

    public boolean isContainsoptOut() {
        return containsoptOut;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isNeedErrorReporting() {
        return needErrorReporting;
    }

    @Override
    public boolean prepare(@NonNull Context context) {
        // There is nothing to fetch or check before display, so the ad always reports itself
        // ready.
        return true;
    }

    public void setAddClose(boolean addClose) {
        this.addClose = addClose;
    }

    public void setAddCloseDelay(long addCloseDelay) {
        this.addCloseDelay = addCloseDelay;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setClickRefreshTime(long clickRefreshTime) {
        this.clickRefreshTime = clickRefreshTime;
    }

    public void setCloseRefreshTime(long closeRefreshTime) {
        this.closeRefreshTime = closeRefreshTime;
    }

    public void setContainsoptOut(boolean containsoptOut) {
        this.containsoptOut = containsoptOut;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNeedErrorReporting(boolean needErrorReporting) {
        this.needErrorReporting = needErrorReporting;
    }

    public void setPlacementType(String placementType) {
        this.placementType = placementType;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }
}
