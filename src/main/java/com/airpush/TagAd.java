/*
 * Holds a banner ad whose content is a tag string plus a numeric tag type, both filled in by
 * TagAdParser. It reports type id 5, prepare() does no work and always succeeds, and getParser()
 * returns null.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

/**
 * Advertisement with website content
 */
public class TagAd extends BannerAd {
    public static final int TYPE_ID = 5;
    private String tag;
    /**
     * WebAdView reads this value: 4 loads the tag as a URL, any other positive value loads it as
     * HTML, and zero or less loads the ad URL.
     */
    private int tagType;

    protected void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean containsOptOut() {
        return containsOptOut;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends TagAdParser> getParser() {
        return null;
    }

    @WorkerThread
    @Override
    public boolean prepare(@NonNull Context context) {
        return true;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
