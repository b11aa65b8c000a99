/*
 * A BannerAd for text banners that adds title, text and text colour strings and reports type id 3.
 * It declares its own refreshTime field, which hides the inherited one, and overrides both the
 * getter and the setter. The parser's value therefore lands here, while BannerAd's protected
 * refreshTime field stays at its default of 0.
 */
package com.airpush;

public class TextBannerAd extends BannerAd {
    public static final int TYPE_ID = 3;
    private int refreshTime;
    private String text;
    private String textColor;
    private String title;

    @Override
    public boolean containsOptOut() {
        return containsOptOut;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends TextBannerParser> getParser() {
        return null;
    }

    @Override
    public int getRefreshTime() {
        return refreshTime;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
