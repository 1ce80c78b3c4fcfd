/*
 * Carries the display attributes of one info item read from JSON: type, text, dentry id, font and
 * icon size, foreground and background colors, mask, and the mono and auto flags. It is nested as
 * the filter of an SMInfo and matches the attributes DBUserInfo keeps from mType through mAuto.
 * Jackson fills the private fields directly because getter and setter detection is off, and
 * unknown keys are ignored.
 */
package com.nd.sdp.userinfoview.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMFilter {

    public SMFilter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @JsonProperty("type")
    private String mType;

    @JsonProperty("text")
    private String mText;

    @JsonProperty("dentry_id")
    private String mDentryId;

    @JsonProperty("font_size")
    private String mFontSize;

    /**
     * Primitive, so JSON without icon_size leaves 0 here rather than null.
     */
    @JsonProperty("icon_size")
    private int mIconSize;

    @JsonProperty("fg_color")
    private String mFgColor;

    @JsonProperty("bg_color")
    private String mBgColor;

    @JsonProperty("mask")
    private String mMask;

    /**
     * When mono or auto is absent the flag stays false, which cannot be told apart from an
     * explicit false.
     */
    @JsonProperty("mono")
    private boolean mMono;

    @JsonProperty("auto")
    private boolean mAuto;

    public String getType() {
        return mType;
    }

    void setType(String type) {
        mType = type;
    }

    public String getText() {
        return mText;
    }

    void setText(String text) {
        mText = text;
    }

    public String getDentryId() {
        return mDentryId;
    }

    void setDentryId(String dentryId) {
        mDentryId = dentryId;
    }

    public String getFontSize() {
        return mFontSize;
    }

    void setFontSize(String fontSize) {
        mFontSize = fontSize;
    }

    public int getIconSize() {
        return mIconSize;
    }

    void setIconSize(int iconSize) {
        mIconSize = iconSize;
    }

    public String getFgColor() {
        return mFgColor;
    }

    void setFgColor(String fgColor) {
        mFgColor = fgColor;
    }

    public String getBgColor() {
        return mBgColor;
    }

    void setBgColor(String bgColor) {
        mBgColor = bgColor;
    }

    public String getMask() {
        return mMask;
    }

    void setMask(String mask) {
        mMask = mask;
    }

    public boolean isMono() {
        return mMono;
    }

    void setMono(boolean mono) {
        mMono = mono;
    }

    public boolean isAuto() {
        return mAuto;
    }

    void setAuto(boolean auto) {
        mAuto = auto;
    }
}
