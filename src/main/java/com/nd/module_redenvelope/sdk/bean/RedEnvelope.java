/*
 * Maps one red envelope between JSON and Java through Jackson, pairing every field with the key in
 * its JsonProperty annotation. Besides the totals it carries the ticket, the status and the
 * received count and amount. Jackson builds it with the no-argument constructor and then calls the
 * setters. Nothing here ties receive_count to bonus_count or receive_amount to amount, so any such
 * relation comes only from the data.
 */
package com.nd.module_redenvelope.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Input keys not declared here pass without an exception. On output, NON_NULL drops null
 * references such as ticket or status. The int and long fields can never be null, so they are
 * always written and default to 0 when absent from the input.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class RedEnvelope {
    @JsonProperty("gather_id")
    private String gather_id;
    @JsonProperty("ticket")
    private String ticket;
    @JsonProperty("user_id")
    private String user_id;
    @JsonProperty("type")
    private RedEnvelopeType type;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("bonus_count")
    private int bonus_count;
    @JsonProperty("amount")
    private long amount;
    /**
     * How a JSON value maps to a RedEnvelopeStatus constant depends on that enum's own Jackson
     * setup.
     */
    @JsonProperty("status")
    private RedEnvelopeStatus status;
    @JsonProperty("receive_count")
    private int receive_count;
    @JsonProperty("receive_amount")
    private long receive_amount;

    public RedEnvelope() {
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public RedEnvelopeType getType() {
        return type;
    }

    public void setType(RedEnvelopeType type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBonus_count() {
        return bonus_count;
    }

    public void setBonus_count(int bonus_count) {
        this.bonus_count = bonus_count;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public RedEnvelopeStatus getStatus() {
        return status;
    }

    public void setStatus(RedEnvelopeStatus status) {
        this.status = status;
    }

    public int getReceive_count() {
        return receive_count;
    }

    public void setReceive_count(int receive_count) {
        this.receive_count = receive_count;
    }

    public long getReceive_amount() {
        return receive_amount;
    }

    public void setReceive_amount(long receive_amount) {
        this.receive_amount = receive_amount;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
