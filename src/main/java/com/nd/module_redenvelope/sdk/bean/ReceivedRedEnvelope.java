/*
 * Holds one red-envelope entry as Jackson reads it from or writes it to JSON, with each field
 * bound to the snake_case key named in its JsonProperty annotation. Jackson creates it through the
 * no-argument constructor and fills it through the setters. The class carries no logic or
 * validation of its own.
 */
package com.nd.module_redenvelope.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Unknown keys in the input are skipped rather than failing the read, and null String or enum
 * fields are left out when writing. amount is a primitive, so it is always written and reads as 0
 * when the key is missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ReceivedRedEnvelope {
    @JsonProperty("gather_id")
    private String gather_id;
    @JsonProperty("bonus_id")
    private String bonus_id;
    @JsonProperty("send_user_id")
    private String send_user_id;
    @JsonProperty("type")
    private RedEnvelopeType type;
    @JsonProperty("amount")
    private long amount;
    @JsonProperty("luck")
    private String luck;
    @JsonProperty("create_time")
    private String create_time;

    public ReceivedRedEnvelope() {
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

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public RedEnvelopeType getType() {
        return type;
    }

    public void setType(RedEnvelopeType type) {
        this.type = type;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getLuck() {
        return luck;
    }

    public void setLuck(String luck) {
        this.luck = luck;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
