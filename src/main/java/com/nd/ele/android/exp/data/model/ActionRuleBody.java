package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks whether the user may take an action on an object.
 */
public class ActionRuleBody {

    @JsonProperty("action")
    private String action;

    @JsonProperty("id")
    private String id;

    public ActionRuleBody(String action, String id) {
        this.action = action;
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }
}
