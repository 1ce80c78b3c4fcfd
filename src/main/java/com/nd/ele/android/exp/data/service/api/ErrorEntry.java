package com.nd.ele.android.exp.data.service.api;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The error body of the servers: {"code", "message"}.
 */
public class ErrorEntry {

    @JsonProperty("code")
    private String code;

    @JsonProperty("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
