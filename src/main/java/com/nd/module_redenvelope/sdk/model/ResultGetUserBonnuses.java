package com.nd.module_redenvelope.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeUserBonuse;

import java.util.List;

/**
 * A page of an envelope's shares, in the order they were received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetUserBonnuses {

    @JsonProperty("items")
    private List<RedEnvelopeUserBonuse> items;

    public List<RedEnvelopeUserBonuse> getItems() {
        return items;
    }
}
