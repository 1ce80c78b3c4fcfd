/*
 * A server result whose items key holds a list of strings; other JSON fields are ignored, and a
 * missing items stays null.
 */
package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPackageEmotion {

    @JsonProperty("items")
    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
