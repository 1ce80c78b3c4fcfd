/*
 * Body of a flower sending for Jackson: platform (held in platFrom), language, a uid and amount
 * for each receiver, and a rebate amount.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Stand-in for the backpack SDK: what a flower sending posts (who gets how many).
 */
public class SendFlowerPostData {

    @JsonProperty("platform")
    private String platFrom;
    @JsonProperty("language")
    private String language;
    @JsonProperty("items")
    private List<SendFlowerPostDataItem> items;
    @JsonProperty("rebate_flower_amount")
    private int rebateFlowerAmount;

    public void setPlatFrom(String platFrom) {
        this.platFrom = platFrom;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setItems(List<SendFlowerPostDataItem> items) {
        this.items = items;
    }

    public void setRebateFlowerAmount(int rebateFlowerAmount) {
        this.rebateFlowerAmount = rebateFlowerAmount;
    }

    public int getRebateFlowerAmount() {
        return rebateFlowerAmount;
    }

    public static class SendFlowerPostDataItem {

        @JsonProperty("uid")
        private String uid;
        @JsonProperty("amount")
        private int amount;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
