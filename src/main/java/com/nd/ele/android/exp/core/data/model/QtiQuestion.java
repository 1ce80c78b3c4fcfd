package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The parts of a QTI question's content the player reads: its items (sub questions) and their
 * interaction types.
 */
public class QtiQuestion {

    @JsonProperty("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        @JsonProperty("type")
        private String type;

        public String getType() {
            return type;
        }
    }
}
