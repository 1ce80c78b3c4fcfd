package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the trade SDK: how an order is paid, and to whom.
 */
public class PayInfo {

    @JsonProperty("pay_type")
    private String payType;
    @JsonProperty("pay_source")
    private int paySource;
    @JsonProperty("goods_amount")
    private double goodsAmount;
    @JsonProperty("ship_fee")
    private double shipFee;
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("pay_ip")
    private String payIp;
    @JsonProperty("auto_transfer")
    private int autoTransfer;
    @JsonProperty("payee")
    private String payee;
    @JsonProperty("payee_type")
    private String payeeType;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setShipFee(double shipFee) {
        this.shipFee = shipFee;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPayIp(String payIp) {
        this.payIp = payIp;
    }

    public void setAutoTransfer(int autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }
}
