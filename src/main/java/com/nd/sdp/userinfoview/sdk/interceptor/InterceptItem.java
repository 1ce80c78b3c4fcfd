/*
 * Holds one interception record: a component, the language it was recorded under and the time in
 * milliseconds of the failure behind it. Jackson maps it through the annotated fields only,
 * because getter and setter detection is turned off. Unknown JSON keys are skipped when reading,
 * so stored JSON with extra keys still loads.
 */
package com.nd.sdp.userinfoview.sdk.interceptor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
final class InterceptItem {
    @JsonProperty("component")
    private String mComponent;
    @JsonProperty("language")
    private String mLanguage;
    /**
     * Epoch milliseconds; Interceptor treats the record as active while this value plus one day is
     * later than the current time.
     */
    @JsonProperty("last_fail_time")
    private long mLastFailTime;

    InterceptItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    String getComponent() {
        return mComponent;
    }

    void setComponent(final String component) {
        this.mComponent = component;
    }

    String getLanguage() {
        return mLanguage;
    }

    void setLanguage(final String language) {
        this.mLanguage = language;
    }

    long getLastFailTime() {
        return mLastFailTime;
    }

    void setLastFailTime(final long lastFailTime) {
        this.mLastFailTime = lastFailTime;
    }

    @Override
    public String toString() {
        return "InterceptItem{" +
                "mComponent='" + mComponent + '\'' +
                ", mLanguage='" + mLanguage + '\'' +
                ", mLastFailTime=" + mLastFailTime +
                '}';
    }
}
