/*
 * Holds one parsed overlay ad: its HTML content, size, dialog and full-page flags, close-button
 * settings and tracking URLs. The parser fills it through the setters. prepare then downloads the
 * optional close-button image to a local file on a worker thread, and the views later read the
 * content and build tracking event arrays from the stored URLs.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.io.Serializable;
import java.util.ArrayList;

public class OverlayAd extends BaseAd implements Serializable {
    public static final int TYPE_ID = 9;
    private String apClickEvent;
    private String apImpressionEvent;
    private String apiUrl;
    private String closeButtonLocalUri;
    private String closeButtonUrl;
    private String content;
    private int height;
    private boolean isFullPage;
    private boolean needAddClose;
    private String[] thirdPartyClickEvents;
    private String[] thirdPartyImpressionEvents;
    private int width;
    /**
     * Stays false when the parser never sets it.
     */
    private boolean containsOptOut = false;

    private boolean isDialog = false;

    @Override
    public boolean containsOptOut() {
        return this.containsOptOut;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    public String getApiUrl() {
        return this.apiUrl;
    }

    /**
     * Builds a fresh array on each call. The ad network's click URL comes first as a POST event,
     * then one GET event per third-party beacon in order, so two beacons give three entries. The
     * third-party array must be set before this is called, since the loop reads it directly.
     */
    public StatisticsEvent[] getClickEvents() {
        ArrayList<StatisticsEvent> events = new ArrayList<>();
        events.add(StatisticsEvent.post(this.apClickEvent));
        for (String url : this.thirdPartyClickEvents) {
            events.add(StatisticsEvent.get(url));
        }
        return events.toArray(new StatisticsEvent[0]);
    }

    /**
     * Reads the file saved by prepare and returns null when nothing was downloaded.
     */
    @Nullable
    public Bitmap getCloseButtonImage() {
        return UiUtils.loadBitmapFromFile(this.closeButtonLocalUri);
    }

    public String getContent() {
        return this.content;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Same layout as the click events: the network impression URL as a POST first, then each
     * third-party impression beacon as a GET.
     */
    public StatisticsEvent[] getImpressionEvents() {
        ArrayList<StatisticsEvent> events = new ArrayList<>();
        events.add(StatisticsEvent.post(this.apImpressionEvent));
        for (String url : this.thirdPartyImpressionEvents) {
            events.add(StatisticsEvent.get(url));
        }
        return events.toArray(new StatisticsEvent[0]);
    }


    @Override
    public Class<? extends OverlayAdParser> getParser() {
        return null;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isDialog() {
        return this.isDialog;
    }

    public boolean isFullPage() {
        return this.isFullPage;
    }

    public boolean isNeedAddClose() {
        return this.needAddClose;
    }

    /**
     * Blocks on the download, so it must run off the main thread. With no close-button URL there
     * is nothing to fetch and the ad is ready at once. With a URL, the ad counts as ready only if
     * the download produced a local path, which getCloseButtonImage later reads.
     */
    @Override
    @WorkerThread
    public boolean prepare(@NonNull Context context) {
        if (this.closeButtonUrl != null && !this.closeButtonUrl.isEmpty()) {
            this.closeButtonLocalUri = AdFileCache.downloadAd(context, this.closeButtonUrl);
            return this.closeButtonLocalUri != null;
        }
        return true;
    }

    public void setApClickEvent(String apClickEvent) {
        this.apClickEvent = apClickEvent;
    }

    public void setApImpressionEvent(String apImpressionEvent) {
        this.apImpressionEvent = apImpressionEvent;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * The parser passes an empty string when addClose is set but no icon is given, and prepare
     * treats that as no image.
     */
    public void setCloseButtonUrl(String closeButtonUrl) {
        this.closeButtonUrl = closeButtonUrl;
    }

    public void setContainsOptOut(boolean containsOptOut) {
        this.containsOptOut = containsOptOut;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    /**
     * When true, the parser leaves width and height at 0.
     */
    public void setFullPage(boolean fullPage) {
        this.isFullPage = fullPage;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNeedAddClose(boolean needAddClose) {
        this.needAddClose = needAddClose;
    }

    public void setThirdPartyClickEvents(String[] thirdPartyClickEvents) {
        this.thirdPartyClickEvents = thirdPartyClickEvents;
    }

    public void setThirdPartyImpressionEvents(String[] thirdPartyImpressionEvents) {
        this.thirdPartyImpressionEvents = thirdPartyImpressionEvents;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
