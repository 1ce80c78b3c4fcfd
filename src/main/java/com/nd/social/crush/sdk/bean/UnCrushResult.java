package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to cancelling a crush: recover when the crush was taken back whole (the day's count
 * given back), otherwise the seconds until that person may be crushed again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnCrushResult {

    public static final int FAIL_CODE_NEVER_CRUSH = 1002;

    @JsonProperty("success")
    private boolean success;
    @JsonProperty("code")
    private int code;
    @JsonProperty("count_down")
    private long countDown;
    @JsonProperty("recover")
    private boolean recover;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public long getCountDown() {
        return countDown;
    }

    public boolean isRecover() {
        return recover;
    }
}
