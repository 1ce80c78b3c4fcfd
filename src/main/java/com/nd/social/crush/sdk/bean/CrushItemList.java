/*
 * Jackson reads the "items" array into the list and skips unknown keys. When the array is absent,
 * items stays null, so callers must handle a null list.
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of the user's crushes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrushItemList {

    @JsonProperty("items")
    private List<CrushItem> items;

    public List<CrushItem> getItems() {
        return items;
    }
}
