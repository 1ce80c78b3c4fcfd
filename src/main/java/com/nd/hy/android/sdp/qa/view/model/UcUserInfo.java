package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user who asked or replied, as the Q&A server gives it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcUserInfo implements Serializable {

    @JsonProperty("uc_name")
    private String ucName;
    @JsonProperty("icon")
    private String icon;

    public String getUcName() {
        return ucName;
    }

    public String getIcon() {
        return icon;
    }
}
