/*
 * Wraps the items array of the sent-envelope response; other fields are ignored, and getItems
 * returns null when the response has no items.
 */
package com.nd.module_redenvelope.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.bean.SentRedEnvelope;

import java.util.List;

/**
 * A page of the envelopes the user sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetSentEnvelopList {

    @JsonProperty("items")
    private List<SentRedEnvelope> items;

    public List<SentRedEnvelope> getItems() {
        return items;
    }
}
