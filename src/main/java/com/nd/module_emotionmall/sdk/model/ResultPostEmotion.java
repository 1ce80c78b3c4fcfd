/*
 * Reads only code from the server's JSON reply, ignoring every other field; code stays null when
 * the reply lacks it.
 */
package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The favourite emotion the server stored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostEmotion {

    @JsonProperty("code")
    private String code;

    public String getCode() {
        return code;
    }
}
