/*
 * Base for ad items that carry an ad type and a banner subtype. These are set either through the
 * setters, as AdParser does, or read from JSON by fillBaseFields.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseAd implements AdItem, Serializable {

    private static final String FILED_AD_TYPE = "adtype";
    private static final String FILED_BANNER_TYPE = "banner_type";
    private String type;
    private String subType;

    @Override
    @Nullable
    public String getSubType() {
        return subType;
    }

    @NonNull
    @Override
    public String getType() {
        // Marked NonNull, yet it returns null until setType or fillBaseFields has run.
        return type;
    }

    public void setSubType(final String subType) {
        this.subType = subType;
    }

    public void setType(final String type) {
        this.type = type;
    }

    protected void fillBaseFields(JSONObject json) {
        this.type = json.optString(FILED_AD_TYPE, "");
        // A missing banner type becomes an empty string here, whereas AdParser.fillFields leaves
        // it null.
        this.subType = json.optString(FILED_BANNER_TYPE, "");
    }
}
