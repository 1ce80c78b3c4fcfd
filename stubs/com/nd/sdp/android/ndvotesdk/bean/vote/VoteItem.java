package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Stand-in for the vote SDK's vote option, as the vote service gives it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoteItem implements Serializable {

    @JsonProperty("item_id")
    private long itemId;
    @JsonProperty("content")
    private String content;

    public long getItemId() {
        return itemId;
    }

    public String getContent() {
        return content;
    }
}
