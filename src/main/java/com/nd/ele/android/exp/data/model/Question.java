package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A question of the resource service: its id, QTI type code and QTI content (a JSON object).
 */
public class Question implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private int type;

    @JsonProperty("content")
    private Object content;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
