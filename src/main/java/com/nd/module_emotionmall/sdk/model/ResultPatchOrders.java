/*
 * A server result whose items key holds the user's orders, each with its pkg_id and status;
 * unknown fields are ignored, and a missing items stays null.
 */
package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.bean.UserOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchOrders {

    @JsonProperty("items")
    private List<UserOrder> items;

    public List<UserOrder> getItems() {
        return items;
    }
}
