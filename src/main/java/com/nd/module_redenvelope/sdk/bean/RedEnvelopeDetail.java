/*
 * Carries the detailed view of one red envelope as Jackson reads it from JSON: totals, how many
 * bonuses were received, amount_remain, a detail status and a nested user_bonus object. Jackson
 * instantiates it with the no-argument constructor and fills each field through its setter, using
 * the key from the JsonProperty annotation. No field is derived from another inside the class.
 */
package com.nd.module_redenvelope.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeDetailStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Extra keys are ignored on read. On write, null references such as user_bonus or status are
 * omitted, while the int and long fields always appear and read as 0 if absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class RedEnvelopeDetail {
    @JsonProperty("gather_id")
    private String gather_id;
    @JsonProperty("type")
    private RedEnvelopeType type;
    @JsonProperty("user_id")
    private String user_id;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("amount")
    private long amount;
    @JsonProperty("bonus_count")
    private int bonus_count;
    @JsonProperty("receive_count")
    private int receive_count;
    /**
     * Stored exactly as received and not computed here; nothing checks it against amount.
     */
    @JsonProperty("amount_remain")
    private long amount_remain;
    @JsonProperty("status")
    private RedEnvelopeDetailStatus status;
    /**
     * Jackson reads this nested object recursively with RedEnvelopeUserBonuse's own mapping. It
     * stays null when the key is missing or holds JSON null, so callers must check it before use.
     */
    @JsonProperty("user_bonus")
    private RedEnvelopeUserBonuse user_bonus;

    public RedEnvelopeDetail() {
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

    public int getReceive_count() {
        return receive_count;
    }

    public void setReceive_count(int receive_count) {
        this.receive_count = receive_count;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount_remain() {
        return amount_remain;
    }

    public void setAmount_remain(long amount_remain) {
        this.amount_remain = amount_remain;
    }

    public RedEnvelopeDetailStatus getStatus() {
        return status;
    }

    public void setStatus(RedEnvelopeDetailStatus status) {
        this.status = status;
    }

    public RedEnvelopeUserBonuse getUser_bonus() {
        return user_bonus;
    }

    public void setUser_bonus(RedEnvelopeUserBonuse user_bonus) {
        this.user_bonus = user_bonus;
    }
}
