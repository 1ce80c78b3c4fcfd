/*
 * Jackson reads the response's items array into this list and skips any other field; when there is
 * no items key the list stays null.
 */
package com.nd.module_redenvelope.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.bean.ReceivedRedEnvelope;

import java.util.List;

/**
 * A page of the shares the user received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetReceivedEnvelopList {

    @JsonProperty("items")
    private List<ReceivedRedEnvelope> items;

    public List<ReceivedRedEnvelope> getItems() {
        return items;
    }
}
