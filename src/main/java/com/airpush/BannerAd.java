/*
 * Holds one image banner's settings and tracking URLs, filled in by a parser through the setters,
 * and turns those URLs into statistics events on demand. AP event strings are sent by POST and
 * third-party beacon strings by GET, combined into one array for clicks and one for impressions.
 * prepare must run off the main thread before the banner is shown, because it downloads the bitmap
 * that views read through getImage. The background colour input is turned into an ARGB int, with
 * black as the fallback.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.util.ArrayList;

public class BannerAd extends BaseAd {

    public static final int TYPE_ID = 1;
    protected String adImageUrl;
    /**
     * The ap event strings hold tracking URLs that already carry their event code, put in by the
     * parser; they are sent by POST.
     */
    protected String apClickEvent;
    protected String apErrorEvent;
    protected String apImpressionEvent;
    /**
     * Template URL the ap events are built from; empty when the response gave none.
     */
    protected String apiUrl;
    /**
     * ARGB int from Color.parseColor, or Color.BLACK when parsing fails.
     */
    protected int bannerBackgroundColor;
    protected int clickRefreshTime;
    protected long clickableDelayMills;
    protected long closableDelay;
    protected int closeRefreshTime;

    protected boolean errorReporting;
    protected int height;
    /**
     * Null until prepare downloads it successfully.
     */
    protected Bitmap image;
    protected int refreshTime;
    protected String url;
    protected int width;
    protected boolean needAddCloseButton = false;
    /**
     * Stays null for subtypes the parser gives no close code, and getApCloseEvent then returns
     * null.
     */
    @Nullable
    protected String apCloseEvent = null;
    public boolean containsOptOut = false;
    /**
     * Empty by default, so the beacon loops in getClickEvents and getImpressionEvents run zero
     * times when nothing is set; the setters must not be given null, because those loops iterate
     * the arrays directly.
     */
    protected String[] tpImpressionEvents = new String[0];
    protected String[] tpClickEvents = new String[0];
    protected boolean needAlertBeforeAction;

    @Override
    public boolean containsOptOut() {
        return containsOptOut;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Nullable
    public StatisticsEvent getApCloseEvent() {
        return apCloseEvent == null ? null : StatisticsEvent.post(apCloseEvent);
    }

    public String getApErrorEvent() {
        return apErrorEvent;
    }

    public String getApImpressionEvent() {
        return apImpressionEvent;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getBannerBackgroundColor() {
        return bannerBackgroundColor;
    }

    /**
     * The AP click event is always added first, then one GET event per beacon in array order; for
     * example, two beacons give an array of three events.
     */
    public StatisticsEvent[] getClickEvents() {
        ArrayList<StatisticsEvent> events = new ArrayList<>();
        events.add(StatisticsEvent.post(apClickEvent));
        for (String tpClickEvent : tpClickEvents) {
            events.add(StatisticsEvent.get(tpClickEvent));
        }
        return events.toArray(new StatisticsEvent[0]);
    }

    public int getClickRefreshTime() {
        return clickRefreshTime;
    }

    public long getClickableDelayMills() {
        return clickableDelayMills;
    }

    public long getClosableDelay() {
        return closableDelay;
    }

    public int getCloseRefreshTime() {
        return closeRefreshTime;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * The AP impression event is included only when it is set, so a banner with no api URL and one
     * beacon yields a single GET event.
     */
    public StatisticsEvent[] getImpressionEvents() {
        ArrayList<StatisticsEvent> events = new ArrayList<>();
        if (apImpressionEvent != null) {
            events.add(StatisticsEvent.post(getApImpressionEvent()));
        }
        for (String tpImpressionEvent : tpImpressionEvents) {
            events.add(StatisticsEvent.get(tpImpressionEvent));
        }
        return events.toArray(new StatisticsEvent[0]);
    }

    @Override
    public Class<? extends BannerParser> getParser() {
        return null;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public String[] getTpClickEvents() {
        return tpClickEvents;
    }

    public String[] getTpImpressionEvents() {
        return tpImpressionEvents;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isErrorReporting() {
        return errorReporting;
    }

    public boolean isNeedAddCloseButton() {
        return needAddCloseButton;
    }

    public boolean isNeedAlertBeforeAction() {
        return needAlertBeforeAction;
    }

    @Override
    @WorkerThread
    public boolean prepare(@NonNull Context context) {
        new BitmapDownloader();
        // Blocking network download, which is why the method is marked for a worker thread; a
        // failed download leaves image null and makes the method return false.
        this.image = BitmapDownloader.downloadBitmap(adImageUrl);
        return image != null;
    }

    public void setAdImageUrl(String url) {
        this.adImageUrl = url;
    }

    public void setApClickEvent(String event) {
        this.apClickEvent = event;
    }

    public void setApCloseEvent(String event) {
        this.apCloseEvent = event;
    }

    public void setApErrorEvent(String apErrorEvent) {
        this.apErrorEvent = apErrorEvent;
    }

    public void setApImpressionEvent(String event) {
        this.apImpressionEvent = event;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * Input must not be null. An empty string gives black; otherwise a missing leading '#' is
     * added, so "FF0000" parses as red, and any string that Color.parseColor rejects also falls
     * back to black.
     */
    public void setBannerBackgroundColor(String bannerBackgroundColor) {
        String color = bannerBackgroundColor;
        if (color.isEmpty()) {
            this.bannerBackgroundColor = Color.BLACK;
        } else {
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            try {
                this.bannerBackgroundColor = Color.parseColor(color);
            } catch (Exception e) {
                this.bannerBackgroundColor = Color.BLACK;
            }
        }
    }

    public void setClickRefreshTime(int clickRefreshTime) {
        this.clickRefreshTime = clickRefreshTime;
    }

    public void setClickableDelayMills(long clickableDelayMills) {
        this.clickableDelayMills = clickableDelayMills;
    }

    public void setClosableDelay(long closableDelay) {
        this.closableDelay = closableDelay;
    }

    public void setCloseRefreshTime(int closeRefreshTime) {
        this.closeRefreshTime = closeRefreshTime;
    }

    public void setContainsOptOut(boolean containsOptOut) {
        this.containsOptOut = containsOptOut;
    }

    public void setErrorReporting(boolean errorReporting) {
        this.errorReporting = errorReporting;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNeedAddCloseButton(boolean needAddCloseButton) {
        this.needAddCloseButton = needAddCloseButton;
    }

    public void setNeedAlertBeforeAction(boolean needAlertBeforeAction) {
        this.needAlertBeforeAction = needAlertBeforeAction;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTpClickEvents(String[] tpClickEvents) {
        this.tpClickEvents = tpClickEvents;
    }

    public void setTpImpressionEvents(String[] tpImpressionEvents) {
        this.tpImpressionEvents = tpImpressionEvents;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
