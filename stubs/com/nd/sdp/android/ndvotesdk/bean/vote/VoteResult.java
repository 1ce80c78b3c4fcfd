package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vote SDK's vote result: the participants, each option's count and the options
 * the signed-in user chose.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoteResult implements Serializable {

    @JsonProperty("join_num")
    private int joinNum;
    @JsonProperty("items")
    private List<ItemCount> items = new ArrayList<>();
    @JsonProperty("my_items")
    private List<Long> myItems = new ArrayList<>();

    public int getJoinNum() {
        return joinNum;
    }

    public List<Long> getMyItems() {
        return myItems;
    }

    public int getCount(long itemId) {
        for (ItemCount item : items) {
            if (item.itemId == itemId) {
                return item.count;
            }
        }
        return 0;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemCount implements Serializable {
        @JsonProperty("item_id")
        long itemId;
        @JsonProperty("count")
        int count;
    }
}
