package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A question to ask about a resource (its name is shown as the source).
 */
public class CreateQuestionVo implements Serializable {

    @JsonProperty("target_name")
    private String targetName;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
