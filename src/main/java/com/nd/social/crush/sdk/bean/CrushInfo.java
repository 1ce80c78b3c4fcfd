package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The signed-in user's crush summary: today's crushes against the daily limit, how many people
 * the user crushes and how many crush the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrushInfo implements Serializable {

    @JsonProperty("day_limit")
    private int dayLimit;
    @JsonProperty("remain_count")
    private int remainCount;
    @JsonProperty("crushed_count")
    private int crushedCount;

    public int getDayLimit() {
        return dayLimit;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getCrushedCount() {
        return crushedCount;
    }
}
