/*
 * Jackson maps the "content" key to the HTML text, ignores other keys, and leaves the text null
 * when the key is missing.
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The crush rules, as HTML.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrushRule {

    @JsonProperty("content")
    private String content;

    public String getContent() {
        return content;
    }
}
