/*
 * A server result whose items key holds mall packages, each kept with its pkg_id only; unknown
 * fields are ignored, and a missing items stays null.
 */
package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.bean.Package;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPackages {

    @JsonProperty("items")
    private List<Package> items;

    public List<Package> getItems() {
        return items;
    }
}
