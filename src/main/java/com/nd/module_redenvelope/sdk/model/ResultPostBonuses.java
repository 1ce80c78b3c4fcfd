/*
 * Holds the reply to claiming an envelope, namely the envelope's gather id and the amount
 * received, read from JSON by Jackson with unknown keys ignored.
 */
package com.nd.module_redenvelope.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 领取红包返回信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostBonuses {
    /*红包id*/
    @JsonProperty("gather_id")
    private String gather_id;
    /*领取金额*/
    @JsonProperty("amount")
    private long amount;

    public ResultPostBonuses() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getGather_id() {
        return gather_id;
    }

    public void setGather_id(String gather_id) {
        this.gather_id = gather_id;
    }

    /**
     * The amount is a whole long; it stays 0 if the reply omits "amount".
     */
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
