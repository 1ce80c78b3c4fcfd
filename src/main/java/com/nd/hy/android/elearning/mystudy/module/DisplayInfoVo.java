/*
 * Holds how one study unit is displayed, filled by Jackson straight into its private fields from
 * the display_info JSON; it has no setters, and JSON keys it does not name are ignored.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * How a study unit is shown (the display_info of the my-study data).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisplayInfoVo {

    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    /**
     * Start and end times stay the server's text; nothing here parses them, and a missing key
     * leaves null.
     */
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * Free-form extra values, null when the JSON has no extra object.
     */
    @JsonProperty("extra")
    private Map<String, Object> extra;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }
}
