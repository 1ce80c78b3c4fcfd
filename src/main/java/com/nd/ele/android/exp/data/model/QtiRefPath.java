package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The base path of the QTI resources (images, media) that question content refers to.
 */
public class QtiRefPath {

    @JsonProperty("ref_path")
    private String refPath;

    public String getRefPath() {
        return refPath;
    }
}
