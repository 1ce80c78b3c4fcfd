package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the trade SDK: one line of an order.
 */
public class ChildOrder {

    @JsonProperty("goods_id")
    private String goodsId;
    @JsonProperty("goods_title")
    private String goodsTitle;
    @JsonProperty("quantity")
    private int quantity;
    @JsonProperty("price")
    private double price;
    @JsonProperty("currency")
    private String currency;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
