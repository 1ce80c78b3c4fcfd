/*
 * Holds one study unit read from JSON by Jackson into private fields, with no setters, ignoring
 * keys it does not name.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * One unit the user studies (status 0 not started, 1 studying, 2 finished).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserStudyUnitVo {

    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("unit_type")
    private String unitType;
    /**
     * A missing status or progress reads as 0, so a unit without a status counts as not started.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("progress")
    private int progress;
    /**
     * Kept as a double, so fractional periods survive; 0.0 when absent.
     */
    @JsonProperty("had_period")
    private double hadPeriod;
    /**
     * The extra map and the nested display info are null when their keys are missing.
     */
    @JsonProperty("extra")
    private Map<String, Object> extra;
    @JsonProperty("display_info")
    private DisplayInfoVo displayInfoVo;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public double getHadPeriod() {
        return hadPeriod;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public DisplayInfoVo getDisplayInfoVo() {
        return displayInfoVo;
    }
}
