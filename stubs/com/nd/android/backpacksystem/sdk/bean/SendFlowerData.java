package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the backpack SDK: the flowers one user sent the signed-in user; isBirth is 0 when
 * it is that user's birthday (1 otherwise).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendFlowerData {

    @JsonProperty("from_uid")
    private String fromUid;
    @JsonProperty("mount")
    private int mount;
    @JsonProperty("is_birth")
    private int isBirth = 1;

    public String getFromUid() {
        return fromUid;
    }

    public int getMount() {
        return mount;
    }

    public int getIsBirth() {
        return isBirth;
    }

    public void setIsBirth(int isBirth) {
        this.isBirth = isBirth;
    }
}
