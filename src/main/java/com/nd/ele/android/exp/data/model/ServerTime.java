package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server clock, as an ISO 8601 time.
 */
public class ServerTime {

    @JsonProperty("time")
    private String time;

    public String getTime() {
        return time;
    }
}
