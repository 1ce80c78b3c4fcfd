package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The description that an unpacked emotion package carries (package.json in its folder).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PackageWrap {

    @JsonProperty("category_id")
    private String categoryId;

    @JsonProperty("version")
    private int version;

    public String getCategoryId() {
        return categoryId;
    }

    public int getVersion() {
        return version;
    }
}
