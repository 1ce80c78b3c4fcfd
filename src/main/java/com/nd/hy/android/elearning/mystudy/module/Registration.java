/*
 * Holds one registration read from JSON by Jackson into private fields, with its unit id, object
 * and custom types and a nested display_info; unknown keys are ignored.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One unit the user registered for, to review.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Registration {

    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("custom_type")
    private String customType;
    /**
     * Parsed as a DisplayInfoVo; null when display_info is absent.
     */
    @JsonProperty("display_info")
    private DisplayInfoVo displayInfoVo;

    public String getUnitId() {
        return unitId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getCustomType() {
        return customType;
    }

    public DisplayInfoVo getDisplayInfoVo() {
        return displayInfoVo;
    }
}
