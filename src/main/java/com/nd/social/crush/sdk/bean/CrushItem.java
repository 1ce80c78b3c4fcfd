package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One of the user's crushes: status 1 while crushing, 2 once cancelled, with the seconds left
 * until that person may be crushed again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrushItem implements Serializable {

    public static final int STATUS_CRUSHING = 1;

    @JsonProperty("uid")
    private long uid;
    @JsonProperty("status")
    private int status;
    @JsonProperty("count_down")
    private long countDown;

    public long getUid() {
        return uid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCrushing() {
        return status == STATUS_CRUSHING;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }
}
