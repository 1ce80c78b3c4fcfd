package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the backpack SDK: how many flowers a user may still receive today, and whether it
 * is the user's birthday.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerValidCountInfo {

    @JsonProperty("birth")
    private boolean mBirth;
    @JsonProperty("valid_count")
    private int validCount;

    public boolean ismBirth() {
        return mBirth;
    }

    public int getValidCount() {
        return validCount;
    }
}
