/*
 * A user's order read from JSON, keeping the pkg_id and the status string as the server sends
 * them; other fields are ignored.
 */
package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's order of a paid package.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOrder {

    @JsonProperty("pkg_id")
    private String pkgId;

    @JsonProperty("status")
    private String status;

    public String getPkgId() {
        return pkgId;
    }

    public String getStatus() {
        return status;
    }
}
