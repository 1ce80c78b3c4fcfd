/*
 * Holds only the pkg_id of a mall package from JSON; all other fields the server sends are
 * ignored.
 */
package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An emotion package of the mall.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Package {

    @JsonProperty("pkg_id")
    private String pkgId;

    public String getPkgId() {
        return pkgId;
    }
}
