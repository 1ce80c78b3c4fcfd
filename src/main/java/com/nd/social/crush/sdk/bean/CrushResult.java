/*
 * Jackson fills each field from its snake_case key and ignores unknown keys. A missing key leaves
 * its boolean false or its code 0, so an answer without "success" reads as a failure.
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to a crush: success (and whether it is mutual), or why not.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrushResult {

    /**
     * DoCrushActivity compares against this code only after the limit and crushed-before flags, to
     * choose the cannot-crush-yourself message.
     */
    public static final int FAIL_CODE_CANNOT_CRUSH_ITSELF = 1001;

    @JsonProperty("success")
    private boolean success;
    @JsonProperty("code")
    private int code;
    @JsonProperty("crush_limited")
    private boolean crushLimited;
    @JsonProperty("crushed_before")
    private boolean crushedBefore;
    @JsonProperty("mutual")
    private boolean mutual;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public boolean isCrushLimited() {
        return crushLimited;
    }

    public boolean isCrushedBefore() {
        return crushedBefore;
    }

    public boolean isMutual() {
        return mutual;
    }
}
