package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Stand-in for the trade SDK: an order to pay.
 */
public class OrderInfo {

    @JsonProperty("pay")
    private PayInfo pay;
    @JsonProperty("items")
    private List<ChildOrder> items;
    @JsonProperty("biz_flag")
    private String bizFlag;
    @JsonProperty("pay_type")
    private int payType;

    public void setPay(PayInfo pay) {
        this.pay = pay;
    }

    public void setItems(List<ChildOrder> items) {
        this.items = items;
    }

    public void setBizFlag(String bizFlag) {
        this.bizFlag = bizFlag;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
